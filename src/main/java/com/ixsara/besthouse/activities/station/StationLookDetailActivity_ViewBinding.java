/*
 * Binds the views of a StationLookDetailActivity's layout into its fields and connects six of them
 * to one click handler. The constructor resolves every field from the root view and fails at bind
 * time if an id is absent or has the wrong class. For each clickable view it also stores the view
 * in a private field and attaches a debouncing listener that calls onViewClicked with the tapped
 * view. unbind later nulls every activity field and then removes the six listeners, using the
 * stored views because the activity's fields are already cleared by then.
 */
package com.ixsara.besthouse.activities.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;

public class StationLookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, so a repeated call throws
   * IllegalStateException.
   */
  private StationLookDetailActivity target;

  /**
   * Each of these six holds a view that received a listener, solely so unbind can detach it. They
   * are not read anywhere else here.
   */
  private View reviewPassView;
  private View reviewRejectView;
  private View reviewInvalidView;
  private View operationLayout1View;
  private View reviewInvalid2View;
  private View reviewOperationView;

  /**
   * Convenience form for an activity: the decor view covers the whole window, so setContentView
   * must have run before this is called, or the required lookups fail.
   */
  @UiThread
  public StationLookDetailActivity_ViewBinding(StationLookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order, and the first missing or mistyped view stops the constructor with
   * an exception, leaving the fields after it unset.
   */
  @UiThread
  public StationLookDetailActivity_ViewBinding(final StationLookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.houstSourceTv = Utils.findRequiredViewAsType(source, R.id.houst_source_tv, "field 'houstSourceTv'", TextView.class);
    target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.look_time_tv, "field 'lookTimeTv'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
    target.customerSexTv = Utils.findRequiredViewAsType(source, R.id.customer_sex_tv, "field 'customerSexTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.lookPersonNameTv = Utils.findRequiredViewAsType(source, R.id.look_person_name_tv, "field 'lookPersonNameTv'", TextView.class);
    target.lookPersonPhoneTv = Utils.findRequiredViewAsType(source, R.id.look_person_phone_tv, "field 'lookPersonPhoneTv'", TextView.class);
    // All six clickable views share onViewClicked(View), so the activity decides the action from
    // the view it receives. For example, a tap on review_pass arrives as that button.
    view = Utils.findRequiredView(source, R.id.review_pass, "field 'reviewPass' and method 'onViewClicked'");
    target.reviewPass = Utils.castView(view, R.id.review_pass, "field 'reviewPass'", CommonButton.class);
    reviewPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_reject, "field 'reviewReject' and method 'onViewClicked'");
    target.reviewReject = Utils.castView(view, R.id.review_reject, "field 'reviewReject'", CommonButton.class);
    reviewRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_invalid, "field 'reviewInvalid' and method 'onViewClicked'");
    target.reviewInvalid = Utils.castView(view, R.id.review_invalid, "field 'reviewInvalid'", CommonButton.class);
    reviewInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    // A LinearLayout, not a button, is made clickable here. Its taps go to the same handler as the
    // review buttons.
    view = Utils.findRequiredView(source, R.id.operation_layout1, "field 'operationLayout1' and method 'onViewClicked'");
    target.operationLayout1 = Utils.castView(view, R.id.operation_layout1, "field 'operationLayout1'", LinearLayout.class);
    operationLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_invalid2, "field 'reviewInvalid2' and method 'onViewClicked'");
    target.reviewInvalid2 = Utils.castView(view, R.id.review_invalid2, "field 'reviewInvalid2'", CommonButton.class);
    reviewInvalid2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_operation, "field 'reviewOperation' and method 'onViewClicked'");
    target.reviewOperation = Utils.castView(view, R.id.review_operation, "field 'reviewOperation'", CommonButton.class);
    reviewOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the fields are only bound, with no listeners, so unbind needs no stored view
    // for them.
    target.operationLayout2 = Utils.findRequiredViewAsType(source, R.id.operation_layout2, "field 'operationLayout2'", LinearLayout.class);
    target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
    // The three line fields use findRequiredView with no class, so they stay plain View and need
    // no cast. The other fields are cast to ImageView, TextView or LinearLayout.
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
    target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.settlementLine = Utils.findRequiredView(source, R.id.settlement_line, "field 'settlementLine'");
    target.settlementIv = Utils.findRequiredViewAsType(source, R.id.settlement_iv, "field 'settlementIv'", ImageView.class);
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
    target.progressLogLayout = Utils.findRequiredViewAsType(source, R.id.progress_log_layout, "field 'progressLogLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationLookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, which lets the activity drop its view
    // references after unbinding.
    target.houstSourceTv = null;
    target.lookTimeTv = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.customerSexTv = null;
    target.levelTv = null;
    target.lookPersonNameTv = null;
    target.lookPersonPhoneTv = null;
    target.reviewPass = null;
    target.reviewReject = null;
    target.reviewInvalid = null;
    target.appTitleBar = null;
    target.operationLayout1 = null;
    target.reviewInvalid2 = null;
    target.reviewOperation = null;
    target.operationLayout2 = null;
    target.lookIv = null;
    target.lookTv = null;
    target.buyLine = null;
    target.buyIv = null;
    target.buyTv = null;
    target.signLine = null;
    target.signIv = null;
    target.signTv = null;
    target.settlementLine = null;
    target.settlementIv = null;
    target.settlementTv = null;
    target.progressLogLayout = null;
    target.progressLayout = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above. Without this step, each view would keep its anonymous listener, and every one of
    // those refers to the activity.
    reviewPassView.setOnClickListener(null);
    reviewPassView = null;
    reviewRejectView.setOnClickListener(null);
    reviewRejectView = null;
    reviewInvalidView.setOnClickListener(null);
    reviewInvalidView = null;
    operationLayout1View.setOnClickListener(null);
    operationLayout1View = null;
    reviewInvalid2View.setOnClickListener(null);
    reviewInvalid2View = null;
    reviewOperationView.setOnClickListener(null);
    reviewOperationView = null;
  }
}
