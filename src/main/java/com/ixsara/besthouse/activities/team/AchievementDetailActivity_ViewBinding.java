/*
 * Connects AchievementDetailActivity's annotated view fields to its layout.
 * ButterKnife.bind(activity) builds this Unbinder, and its constructor looks up each id under a
 * root view and assigns the result to the matching field. unbind later clears those fields and
 * drops the reference to the activity. The ids and field types here must match the activity's
 * @BindView annotations, or a lookup binds the wrong view or fails.
 */
package com.ixsara.besthouse.activities.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;

public class AchievementDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is also how a second
     * unbind call is detected.
     */
    private AchievementDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have set the
     * layout.
     */
    @UiThread
    public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the id is not found under source. The
     * AsType form also throws if the view is not of the given class. The quoted string names the
     * field in that error message.
     */
    @UiThread
    public AchievementDetailActivity_ViewBinding(AchievementDetailActivity target, View source) {
        this.target = target;

        target.nameSexTv = Utils.findRequiredViewAsType(source, R.id.name_sex_tv, "field 'nameSexTv'", TextView.class);
        target.lableTv = Utils.findRequiredViewAsType(source, R.id.lable_tv, "field 'lableTv'", CommonButton.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.housrAttr = Utils.findRequiredViewAsType(source, R.id.housr_attr, "field 'housrAttr'", TextView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addrTv'", TextView.class);
        target.progressLogLayout = Utils.findRequiredViewAsType(source, R.id.progress_log_layout, "field 'progressLogLayout'", LinearLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
        target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
        target.progressIv1 = Utils.findRequiredViewAsType(source, R.id.progress_iv1, "field 'progressIv1'", ImageView.class);
        target.progressTv1 = Utils.findRequiredViewAsType(source, R.id.progress_tv1, "field 'progressTv1'", TextView.class);
        // line2, line3 and line4 are plain View fields, so the lookup applies no cast.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.progressIv2 = Utils.findRequiredViewAsType(source, R.id.progress_iv2, "field 'progressIv2'", ImageView.class);
        target.progressTv2 = Utils.findRequiredViewAsType(source, R.id.progress_tv2, "field 'progressTv2'", TextView.class);
        // line3's id comes from com.jkb.slidemenu.R, the same class the activity's annotation
        // names, so the two must change together.
        target.line3 = Utils.findRequiredView(source, com.jkb.slidemenu.R.id.line3, "field 'line3'");
        target.progressIv3 = Utils.findRequiredViewAsType(source, R.id.progress_iv3, "field 'progressIv3'", ImageView.class);
        target.progressTv3 = Utils.findRequiredViewAsType(source, R.id.progress_tv3, "field 'progressTv3'", TextView.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.progressIv4 = Utils.findRequiredViewAsType(source, R.id.progress_iv4, "field 'progressIv4'", ImageView.class);
        target.progressTv4 = Utils.findRequiredViewAsType(source, R.id.progress_tv4, "field 'progressTv4'", TextView.class);
    }

    /**
     * Clears every bound field so the activity no longer holds references to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AchievementDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        target.nameSexTv = null;
        target.lableTv = null;
        target.statusTv = null;
        target.phoneTv = null;
        target.housrAttr = null;
        target.addrTv = null;
        target.progressLogLayout = null;
        target.progressLayout = null;
        target.appTitleBar = null;
        target.progressIv1 = null;
        target.progressTv1 = null;
        target.line2 = null;
        target.progressIv2 = null;
        target.progressTv2 = null;
        target.line3 = null;
        target.progressIv3 = null;
        target.progressTv3 = null;
        target.line4 = null;
        target.progressIv4 = null;
        target.progressTv4 = null;
    }
}
