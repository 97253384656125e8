/*
 * Connects AddPreparationCustomerActivity's annotated fields to views found by id, and routes
 * clicks on four of them to its onViewClicked. ButterKnife.bind(this) in the activity builds it
 * with the window's decor view as the root. Every lookup is required, so a missing id or a wrong
 * view type fails at bind time, with the quoted field name in the message. unbind() undoes the
 * work: it nulls the fields, removes the four click listeners and clears target, so a second call
 * throws.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonButton;

public class AddPreparationCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value afterwards marks the binding as already released.
   */
  private AddPreparationCustomerActivity target;

  /**
   * The four views that have click listeners, kept so unbind() can remove those listeners.
   */
  private View daoruKehuLayoutView;
  private View sureView;
  private View loupanLayoutView;
  private View timeLayoutView;

  @UiThread
  public AddPreparationCustomerActivity_ViewBinding(AddPreparationCustomerActivity target) {
    // Uses the activity's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPreparationCustomerActivity_ViewBinding(final AddPreparationCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    target.baobeiLoupanTv = Utils.findRequiredViewAsType(source, R.id.baobei_loupan_tv, "field 'baobeiLoupanTv'", TextView.class);
    target.daikanTimeTv = Utils.findRequiredViewAsType(source, R.id.daikan_time_tv, "field 'daikanTimeTv'", TextView.class);
    target.customerNameEt = Utils.findRequiredViewAsType(source, R.id.customer_name_et, "field 'customerNameEt'", ClearableEditText.class);
    // Found once as a plain View, then cast to LinearLayout for the field and reused as the click
    // target, so the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.daoru_kehu_layout, "field 'daoruKehuLayout' and method 'onViewClicked'");
    target.daoruKehuLayout = Utils.castView(view, R.id.daoru_kehu_layout, "field 'daoruKehuLayout'", LinearLayout.class);
    daoruKehuLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click to
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customerPhoneEt = Utils.findRequiredViewAsType(source, R.id.customer_phone_et, "field 'customerPhoneEt'", ClearableEditText.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", CheckBox.class);
    target.sexNan = Utils.findRequiredViewAsType(source, R.id.sex_nan, "field 'sexNan'", RadioButton.class);
    target.sexNv = Utils.findRequiredViewAsType(source, R.id.sex_nv, "field 'sexNv'", RadioButton.class);
    target.doNameEt = Utils.findRequiredViewAsType(source, R.id.do_name_et, "field 'doNameEt'", ClearableEditText.class);
    target.doPhoneEt = Utils.findRequiredViewAsType(source, R.id.do_phone_et, "field 'doPhoneEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", CommonButton.class);
    sureView = view;
    // The same forwarding for sure, which leads to save(); debouncing lowers the chance of one
    // double tap starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loupan_layout, "field 'loupanLayout' and method 'onViewClicked'");
    target.loupanLayout = Utils.castView(view, R.id.loupan_layout, "field 'loupanLayout'", LinearLayout.class);
    loupanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sexRg and appTitleBar get no listeners, so only their fields are set.
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPreparationCustomerActivity target = this.target;
    // Stops a second call, because target is null once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds its views after unbind.
    target.baobeiLoupanTv = null;
    target.daikanTimeTv = null;
    target.customerNameEt = null;
    target.daoruKehuLayout = null;
    target.customerPhoneEt = null;
    target.viewPhone = null;
    target.sexNan = null;
    target.sexNv = null;
    target.doNameEt = null;
    target.doPhoneEt = null;
    target.sure = null;
    target.loupanLayout = null;
    target.timeLayout = null;
    target.sexRg = null;
    target.appTitleBar = null;

    // Removes each click listener before dropping the view reference; the listeners reach the
    // activity through the captured target.
    daoruKehuLayoutView.setOnClickListener(null);
    daoruKehuLayoutView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    loupanLayoutView.setOnClickListener(null);
    loupanLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
  }
}
