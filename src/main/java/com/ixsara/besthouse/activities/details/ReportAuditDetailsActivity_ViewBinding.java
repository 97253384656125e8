/*
 * Looks up ReportAuditDetailsActivity's views by id and fills its fields. Five text buttons are
 * split between two handlers: rad_qrqy_tv and rad_wxbb_tv02 go to onViewClicked01(View), while
 * rad_shbh_tv, rad_shtg_tv and rad_wxbb_tv go to onViewClicked(View). Each handler receives the
 * tapped view and must branch on it. The five clickable views are kept in private fields so
 * unbind() can strip their listeners after nulling every activity field; a second unbind() throws.
 */
package com.ixsara.besthouse.activities.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;

/**
 * Binds ReportAuditDetailsActivity's view fields and its two click handlers (the audit buttons
 * to onViewClicked, the approved-state buttons to onViewClicked01).
 */
public class ReportAuditDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); its null check is what stops a second unbind().
   */
  private ReportAuditDetailsActivity target;
  /**
   * One field per clickable view. unbind() detaches listeners through these, because the
   * activity's matching fields are nulled first.
   */
  private View radQrqyTvView;
  private View radShbhTvView;
  private View radShtgTvView;
  private View radWxbbTv02View;
  private View radWxbbTvView;

  @UiThread
  public ReportAuditDetailsActivity_ViewBinding(ReportAuditDetailsActivity target) {
    // All lookups start from the window's decor view. Each id is required, so a missing one throws
    // IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportAuditDetailsActivity_ViewBinding(final ReportAuditDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The fields from reportAuditTitleEt to reportAuditLookTelEt are checked only as TextView, so
    // the layout may use a TextView or any subclass of it for each.
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
    target.reportAuditTitleEt = Utils.findRequiredViewAsType(source, R.id.report_audit_title_et, "field 'reportAuditTitleEt'", TextView.class);
    target.reportAuditLookTimeEt = Utils.findRequiredViewAsType(source, R.id.report_audit_lookTime_et, "field 'reportAuditLookTimeEt'", TextView.class);
    target.reportAuditNameEt = Utils.findRequiredViewAsType(source, R.id.report_audit_name_et, "field 'reportAuditNameEt'", TextView.class);
    target.reportAuditTelEt = Utils.findRequiredViewAsType(source, R.id.report_audit_tel_et, "field 'reportAuditTelEt'", TextView.class);
    target.reportAuditSexEt = Utils.findRequiredViewAsType(source, R.id.report_audit_sex_et, "field 'reportAuditSexEt'", TextView.class);
    target.reportAuditGradeEt = Utils.findRequiredViewAsType(source, R.id.report_audit_grade_et, "field 'reportAuditGradeEt'", TextView.class);
    target.reportAuditLookUserEt = Utils.findRequiredViewAsType(source, R.id.report_audit_lookUser_et, "field 'reportAuditLookUserEt'", TextView.class);
    target.reportAuditLookTelEt = Utils.findRequiredViewAsType(source, R.id.report_audit_lookTel_et, "field 'reportAuditLookTelEt'", TextView.class);
    // repotrAuditDeatilsRv is only found and typed; this binding sets no adapter or layout manager
    // on it, and the same goes for image_rv below.
    target.repotrAuditDeatilsRv = Utils.findRequiredViewAsType(source, R.id.repotr_audit_deatils_rv, "field 'repotrAuditDeatilsRv'", RecyclerView.class);
    // shenHeTongGuoLl and the look, buy, sign and settlement icons and labels are bound without
    // listeners.
    target.shenHeTongGuoLl = Utils.findRequiredViewAsType(source, R.id.shen_he_tong_guo_ll, "field 'shenHeTongGuoLl'", LinearLayout.class);
    target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
    target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
    // buyLine, signLine and settlementLine come from findRequiredView with no type check and are
    // stored as plain View.
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
    target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.settlementIv = Utils.findRequiredViewAsType(source, R.id.settlement_iv, "field 'settlementIv'", ImageView.class);
    target.settlementLine = Utils.findRequiredView(source, R.id.settlement_line, "field 'settlementLine'");
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
    // radQrqyTv goes to onViewClicked01, the second handler, not to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rad_qrqy_tv, "field 'radQrqyTv' and method 'onViewClicked01'");
    target.radQrqyTv = Utils.castView(view, R.id.rad_qrqy_tv, "field 'radQrqyTv'", TextView.class);
    radQrqyTvView = view;
    // In the library, the debounce flag is shared by every DebouncingOnClickListener. A tap on one
    // button therefore also briefly ignores taps on the other four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked01(p0);
      }
    });
    // radShbhTv and radShtgTv both go to onViewClicked, along with radWxbbTv further down.
    view = Utils.findRequiredView(source, R.id.rad_shbh_tv, "field 'radShbhTv' and method 'onViewClicked'");
    target.radShbhTv = Utils.castView(view, R.id.rad_shbh_tv, "field 'radShbhTv'", TextView.class);
    radShbhTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rad_shtg_tv, "field 'radShtgTv' and method 'onViewClicked'");
    target.radShtgTv = Utils.castView(view, R.id.rad_shtg_tv, "field 'radShtgTv'", TextView.class);
    radShtgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // radWxbbTv02 shares onViewClicked01 with radQrqyTv, while radWxbbTv, a different id, goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rad_wxbb_tv02, "field 'radWxbbTv02' and method 'onViewClicked01'");
    target.radWxbbTv02 = Utils.castView(view, R.id.rad_wxbb_tv02, "field 'radWxbbTv02'", TextView.class);
    radWxbbTv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked01(p0);
      }
    });
    // radShtgLl, radBbxqLl and image_linear are containers with no listener; whether each is shown
    // is left to the activity.
    target.radShtgLl = Utils.findRequiredViewAsType(source, R.id.rad_shtg_ll, "field 'radShtgLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rad_wxbb_tv, "field 'radWxbbTv' and method 'onViewClicked'");
    target.radWxbbTv = Utils.castView(view, R.id.rad_wxbb_tv, "field 'radWxbbTv'", TextView.class);
    radWxbbTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radBbxqLl = Utils.findRequiredViewAsType(source, R.id.rad_bbxq_ll, "field 'radBbxqLl'", LinearLayout.class);
    target.image_rv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'image_rv'", RecyclerView.class);
    target.image_linear = Utils.findRequiredViewAsType(source, R.id.image_linear, "field 'image_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAuditDetailsActivity target = this.target;
    // target is copied to a local before the field is nulled, so this call can clear the activity
    // while any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, 31 in all, before any listener is
    // removed.
    target.mAppTitleBar = null;
    target.reportAuditTitleEt = null;
    target.reportAuditLookTimeEt = null;
    target.reportAuditNameEt = null;
    target.reportAuditTelEt = null;
    target.reportAuditSexEt = null;
    target.reportAuditGradeEt = null;
    target.reportAuditLookUserEt = null;
    target.reportAuditLookTelEt = null;
    target.repotrAuditDeatilsRv = null;
    target.shenHeTongGuoLl = null;
    target.lookIv = null;
    target.lookTv = null;
    target.buyIv = null;
    target.buyLine = null;
    target.buyTv = null;
    target.signIv = null;
    target.signLine = null;
    target.signTv = null;
    target.settlementIv = null;
    target.settlementLine = null;
    target.settlementTv = null;
    target.radQrqyTv = null;
    target.radShbhTv = null;
    target.radShtgTv = null;
    target.radWxbbTv02 = null;
    target.radShtgLl = null;
    target.radWxbbTv = null;
    target.radBbxqLl = null;
    target.image_rv = null;
    target.image_linear = null;

    // Each listener captures the activity, so clearing it from its stored view ends that
    // reference.
    radQrqyTvView.setOnClickListener(null);
    radQrqyTvView = null;
    radShbhTvView.setOnClickListener(null);
    radShbhTvView = null;
    radShtgTvView.setOnClickListener(null);
    radShtgTvView = null;
    radWxbbTv02View.setOnClickListener(null);
    radWxbbTv02View = null;
    radWxbbTvView.setOnClickListener(null);
    radWxbbTvView = null;
  }
}
