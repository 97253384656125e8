/*
 * Fills the view fields of SecondHouseTeamFragment from its inflated layout and hooks the four
 * buttons to the fragment's onViewClicked switch. The fragment creates this object through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView. Each lookup throws when the
 * id is missing or the view has another type, so the layout must contain all eighteen ids. The
 * clickable views are kept here so unbind can remove their listeners after it has cleared the
 * fragment's fields, and a second unbind throws.
 */
package com.ixsara.besthouse.activities.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CompletedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondHouseTeamFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are written. It becomes null in unbind, which marks the binding as
     * cleared.
     */
    private SecondHouseTeamFragment target;

    /**
     * These hold the four buttons that received listeners, in constructor order, because unbind
     * nulls the fragment's fields before it detaches the listeners.
     */
    private View view2131755913;
    private View view2131755915;
    private View view2131755917;
    private View view2131755920;

    /**
     * Runs on the UI thread, with source being the view the fragment returned from the super
     * onCreateView.
     */
    @UiThread
    public SecondHouseTeamFragment_ViewBinding(final SecondHouseTeamFragment target, View source) {
        this.target = target;

        // Temporary holder for each clickable view, which is needed both uncast for the listener
        // and cast for the field.
        View view;
        target.curMonthAchievementCv = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_cv, "field 'curMonthAchievementCv'", CompletedView.class);
        target.curMonthAchievementLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_layout, "field 'curMonthAchievementLayout'", LinearLayout.class);
        target.curMonthOrderCv = Utils.findRequiredViewAsType(source, R.id.cur_month_order_cv, "field 'curMonthOrderCv'", CompletedView.class);
        target.curMonthOrderLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_order_layout, "field 'curMonthOrderLayout'", LinearLayout.class);
        target.curMonthReceiveCv = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_cv, "field 'curMonthReceiveCv'", CompletedView.class);
        target.curMonthReceiveLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_layout, "field 'curMonthReceiveLayout'", LinearLayout.class);
        // The error text names both the guestSourceBtn field and the onViewClicked method, since
        // both need this id.
        view = Utils.findRequiredView(source, R.id.guest_source_btn, "field 'guestSourceBtn' and method 'onViewClicked'");
        target.guestSourceBtn = Utils.castView(view, R.id.guest_source_btn, "field 'guestSourceBtn'", CommonButton.class);
        view2131755913 = view;
        // The debouncing listener drops clicks that arrive before it has re-enabled itself on the
        // main thread, so a double tap cannot start the same activity twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Goes to the fragment's switch, which starts an activity for three of the ids and
                // ignores follow_btn.
                target.onViewClicked(p0);
            }
        });
        target.guestSourceTv = Utils.findRequiredViewAsType(source, R.id.guest_source_tv, "field 'guestSourceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_record_btn, "field 'lookRecordBtn' and method 'onViewClicked'");
        target.lookRecordBtn = Utils.castView(view, R.id.look_record_btn, "field 'lookRecordBtn'", CommonButton.class);
        view2131755915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'lookNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CommonButton.class);
        view2131755917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.followNumTv = Utils.findRequiredViewAsType(source, R.id.follow_num_tv, "field 'followNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_source_btn, "field 'houseSourceBtn' and method 'onViewClicked'");
        target.houseSourceBtn = Utils.castView(view, R.id.house_source_btn, "field 'houseSourceBtn'", CommonButton.class);
        view2131755920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining lookups only set fields; none of these views is clickable, so none is
        // stored above.
        target.newHouseTv = Utils.findRequiredViewAsType(source, R.id.new_house_tv, "field 'newHouseTv'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.newHouseLayout = Utils.findRequiredViewAsType(source, R.id.new_house_layout, "field 'newHouseLayout'", RelativeLayout.class);
    }

    /**
     * Invoked by the fragment's onDestroyView through its Unbinder field.
     */
    @Override
    @CallSuper
    public void unbind() {
        SecondHouseTeamFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that the binding counts as cleared even before the field resets below
        // run.
        this.target = null;

        // After these assignments the fragment's view fields are null, so refresh results arriving
        // later would find no views to set.
        target.curMonthAchievementCv = null;
        target.curMonthAchievementLayout = null;
        target.curMonthOrderCv = null;
        target.curMonthOrderLayout = null;
        target.curMonthReceiveCv = null;
        target.curMonthReceiveLayout = null;
        target.guestSourceBtn = null;
        target.guestSourceTv = null;
        target.lookRecordBtn = null;
        target.lookNumTv = null;
        target.followBtn = null;
        target.followNumTv = null;
        target.houseSourceBtn = null;
        target.newHouseTv = null;
        target.empty = null;
        target.contentRoot = null;
        target.smartRefreshLayout = null;
        target.newHouseLayout = null;

        // Each listener is removed so the view stops holding the anonymous listener, which
        // references the fragment.
        view2131755913.setOnClickListener(null);
        view2131755913 = null;
        view2131755915.setOnClickListener(null);
        view2131755915 = null;
        view2131755917.setOnClickListener(null);
        view2131755917 = null;
        view2131755920.setOnClickListener(null);
        view2131755920 = null;
    }
}
