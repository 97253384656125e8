/*
 * Binds PosterHouseSealPointActivity's five views by id. Two of them, the back area and the
 * houseinfoSave_bt button, get debounced listeners that pass the tapped view to
 * onViewClicked(View). The other three (an EditText, an index TextView and the toolbar) are only
 * assigned. unbind() nulls the five fields, removes the two listeners and refuses a second call.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PosterHouseSealPointActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the null check in unbind() relies on this.
   */
  private PosterHouseSealPointActivity target;

  private View view_back_frameLayout;

  private View view_houseinfoSave_bt;

  @UiThread
  public PosterHouseSealPointActivity_ViewBinding(PosterHouseSealPointActivity target) {
    // Looks views up anywhere under the window's decor view; a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterHouseSealPointActivity_ViewBinding(final PosterHouseSealPointActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view_back_frameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText and houseinfoIndexTv are bound without listeners.
    target.houseinfoEt = Utils.findRequiredViewAsType(source, R.id.houseinfo_et, "field 'houseinfoEt'", EditText.class);
    target.houseinfoIndexTv = Utils.findRequiredViewAsType(source, R.id.houseinfo_index_tv, "field 'houseinfoIndexTv'", TextView.class);
    // The save button shares onViewClicked with the back area, so the handler must branch on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.houseinfoSave_bt, "field 'houseinfoSaveBt' and method 'onViewClicked'");
    target.houseinfoSaveBt = Utils.castView(view, R.id.houseinfoSave_bt, "field 'houseinfoSaveBt'", Button.class);
    view_houseinfoSave_bt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterHouseSealPointActivity target = this.target;
    // A second unbind() throws here, because this.target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFrameLayout = null;
    target.houseinfoEt = null;
    target.houseinfoIndexTv = null;
    target.houseinfoSaveBt = null;
    target.toolbar = null;

    // Listeners are detached through the stored views, since target.backFrameLayout and
    // target.houseinfoSaveBt are already null at this point.
    view_back_frameLayout.setOnClickListener(null);
    view_back_frameLayout = null;
    view_houseinfoSave_bt.setOnClickListener(null);
    view_houseinfoSave_bt = null;
  }
}
