/*
 * Connects a NewHouseTeamFragment to its inflated view. The constructor looks up each bound id in
 * the source view and stores the typed view in the fragment's field. It also gives each of the
 * four buttons a click listener that forwards to onViewClicked. The four button views are kept
 * here so that unbind can detach their listeners later. unbind must run once: afterwards every
 * view field of the fragment is null and this binding cannot be used again. Both construction and
 * unbinding are marked for the UI thread.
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

public class NewHouseTeamFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NewHouseTeamFragment target;

  /**
   * These button views are kept only so unbind can remove their listeners. The matching fragment
   * fields are cleared separately.
   */
  private View guestSourceBtnView;
  private View lookRecordBtnView;
  private View followBtnView;
  private View houseSourceBtnView;

  @UiThread
  public NewHouseTeamFragment_ViewBinding(final NewHouseTeamFragment target, View source) {
    this.target = target;

    // This variable is reused for each button. findRequiredView gets the untyped view, castView
    // converts it for the fragment field, and the same view receives the listener.
    View view;
    target.curMonthAchievementCv = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_cv, "field 'curMonthAchievementCv'", CompletedView.class);
    target.curMonthAchievementLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_layout, "field 'curMonthAchievementLayout'", LinearLayout.class);
    target.curMonthOrderCv = Utils.findRequiredViewAsType(source, R.id.cur_month_order_cv, "field 'curMonthOrderCv'", CompletedView.class);
    target.curMonthOrderLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_order_layout, "field 'curMonthOrderLayout'", LinearLayout.class);
    target.curMonthReceiveCv = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_cv, "field 'curMonthReceiveCv'", CompletedView.class);
    target.curMonthReceiveLayout = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_layout, "field 'curMonthReceiveLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guest_source_btn, "field 'guestSourceBtn' and method 'onViewClicked'");
    target.guestSourceBtn = Utils.castView(view, R.id.guest_source_btn, "field 'guestSourceBtn'", CommonButton.class);
    guestSourceBtnView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs. The clicked
    // view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guestSourceTv = Utils.findRequiredViewAsType(source, R.id.guest_source_tv, "field 'guestSourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_record_btn, "field 'lookRecordBtn' and method 'onViewClicked'");
    target.lookRecordBtn = Utils.castView(view, R.id.look_record_btn, "field 'lookRecordBtn'", CommonButton.class);
    lookRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.look_num_tv, "field 'lookNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CommonButton.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followNumTv = Utils.findRequiredViewAsType(source, R.id.follow_num_tv, "field 'followNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_source_btn, "field 'houseSourceBtn' and method 'onViewClicked'");
    target.houseSourceBtn = Utils.castView(view, R.id.house_source_btn, "field 'houseSourceBtn'", CommonButton.class);
    houseSourceBtnView = view;
    // house_source_btn is wired like the other buttons. Its clicks still reach onViewClicked,
    // where NewHouseTeamFragment's switch sends them to default.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newHouseTv = Utils.findRequiredViewAsType(source, R.id.new_house_tv, "field 'newHouseTv'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.newHouseLayout = Utils.findRequiredViewAsType(source, R.id.new_house_layout, "field 'newHouseLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first. A second call then sees null and throws
    // instead of clearing again.
    NewHouseTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view tree. Code that
    // reads these fields after onDestroyView gets null.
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

    // Each anonymous listener holds the target fragment. Removing the listeners stops a view that
    // outlives unbind from keeping the fragment reachable or calling onViewClicked.
    guestSourceBtnView.setOnClickListener(null);
    guestSourceBtnView = null;
    lookRecordBtnView.setOnClickListener(null);
    lookRecordBtnView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    houseSourceBtnView.setOnClickListener(null);
    houseSourceBtnView = null;
  }
}
