/*
 * Looks up PosterEditActivity's views by id and assigns them to its fields. Six views get a click
 * listener that forwards the tapped view to the activity's single onViewClicked(View): the back
 * area, the four RelativeLayout rows (posterSubjectRl, houseNameRl, houseInfoRl, houseSealPointRl)
 * and the save button. The other five views are bound for reading or display only. unbind() first
 * clears all eleven activity fields, then detaches the six listeners through the views it kept,
 * and it throws if called again.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PosterEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() nulls it, and a later unbind() call fails on that null.
   */
  private PosterEditActivity target;

  /**
   * One private field per clickable view, so that listeners can still be removed after the
   * activity's own fields are set to null.
   */
  private View view_back_frameLayout;

  private View view_posterSubject_rl;

  private View view_houseName_rl;

  private View view_houseInfo_rl;

  private View view_houseSealPoint_rl;

  private View view_posterEditSave_bt;

  @UiThread
  public PosterEditActivity_ViewBinding(PosterEditActivity target) {
    // Searches from the window's decor view. Each id below is required, so a layout lacking one
    // makes construction throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterEditActivity_ViewBinding(final PosterEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is independent and goes by id, so the order of the steps here only decides which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view_back_frameLayout = view;
    // Debounced, so a second tap that arrives before the first has been handled is dropped rather
    // than sent to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The whole row is the click target. castView throws if the layout gives this id to something
    // other than a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.posterSubject_rl, "field 'posterSubjectRl' and method 'onViewClicked'");
    target.posterSubjectRl = Utils.castView(view, R.id.posterSubject_rl, "field 'posterSubjectRl'", RelativeLayout.class);
    view_posterSubject_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // poster_name_et gets no listener; it is bound only as an EditText field.
    target.poster_name_et = Utils.findRequiredViewAsType(source, R.id.poster_name_et, "field 'poster_name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.houseName_rl, "field 'houseNameRl' and method 'onViewClicked'");
    target.houseNameRl = Utils.castView(view, R.id.houseName_rl, "field 'houseNameRl'", RelativeLayout.class);
    view_houseName_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houseInfo_rl, "field 'houseInfoRl' and method 'onViewClicked'");
    target.houseInfoRl = Utils.castView(view, R.id.houseInfo_rl, "field 'houseInfoRl'", RelativeLayout.class);
    view_houseInfo_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houseSealPoint_rl, "field 'houseSealPointRl' and method 'onViewClicked'");
    target.houseSealPointRl = Utils.castView(view, R.id.houseSealPoint_rl, "field 'houseSealPointRl'", RelativeLayout.class);
    view_houseSealPoint_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.posterEditSave_bt, "field 'posterEditSaveBt' and method 'onViewClicked'");
    // Typed as Button; castView checks the type before the field is set.
    target.posterEditSaveBt = Utils.castView(view, R.id.posterEditSave_bt, "field 'posterEditSaveBt'", Button.class);
    view_posterEditSave_bt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three TextViews are bound without listeners. Only the views stored in the private
    // fields above react to taps through this binding.
    target.poster_choose_house_tv = Utils.findRequiredViewAsType(source, R.id.poster_choose_house_tv, "field 'poster_choose_house_tv'", TextView.class);
    target.posterInfoTv = Utils.findRequiredViewAsType(source, R.id.poster_info_tv, "field 'posterInfoTv'", TextView.class);
    target.posterHousePointTv = Utils.findRequiredViewAsType(source, R.id.poster_house_point_tv, "field 'posterHousePointTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterEditActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method use it,
    // while any second call hits the null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here before the listeners are removed.
    target.backFrameLayout = null;
    target.toolbar = null;
    target.posterSubjectRl = null;
    target.poster_name_et = null;
    target.houseNameRl = null;
    target.houseInfoRl = null;
    target.houseSealPointRl = null;
    target.posterEditSaveBt = null;
    target.poster_choose_house_tv = null;
    target.posterInfoTv = null;
    target.posterHousePointTv = null;

    // Each listener holds the activity, so clearing it from the view ends that reference.
    view_back_frameLayout.setOnClickListener(null);
    view_back_frameLayout = null;
    view_posterSubject_rl.setOnClickListener(null);
    view_posterSubject_rl = null;
    view_houseName_rl.setOnClickListener(null);
    view_houseName_rl = null;
    view_houseInfo_rl.setOnClickListener(null);
    view_houseInfo_rl = null;
    view_houseSealPoint_rl.setOnClickListener(null);
    view_houseSealPoint_rl = null;
    view_posterEditSave_bt.setOnClickListener(null);
    view_posterEditSave_bt = null;
  }
}
