/*
 * Connects the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up each
 * required view by id and casts it. unbind nulls the fields and may be called once.
 */
package com.ixsara.besthouse.activities.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CompletedView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;

public class MemberAchievementActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private MemberAchievementActivity target;

  @UiThread
  public MemberAchievementActivity_ViewBinding(MemberAchievementActivity target) {
    // Looking up from the decor view searches the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAchievementActivity_ViewBinding(MemberAchievementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.curMonthAchievementCv = Utils.findRequiredViewAsType(source, R.id.cur_month_achievement_cv, "field 'curMonthAchievementCv'", CompletedView.class);
    target.curMonthOrderCv = Utils.findRequiredViewAsType(source, R.id.cur_month_order_cv, "field 'curMonthOrderCv'", CompletedView.class);
    target.curMonthReceiveCv = Utils.findRequiredViewAsType(source, R.id.cur_month_receive_cv, "field 'curMonthReceiveCv'", CompletedView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // topView is a plain View, so no cast is needed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is detected by the check above.
    this.target = null;

    // Dropping every view reference means the activity no longer holds its views after unbinding.
    target.typetabLayout = null;
    target.curMonthAchievementCv = null;
    target.curMonthOrderCv = null;
    target.curMonthReceiveCv = null;
    target.contentRv = null;
    target.scrollView = null;
    target.topView = null;
    target.appTitleBar = null;
  }
}
