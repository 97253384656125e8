/*
 * Connects CustomerDetailActivity's @BindView fields to views. ButterKnife.bind(activity) creates
 * this binder, and its constructor looks up each field's id in a root view and writes the typed
 * view into the field. unbind writes null back into all of them. The binder holds the activity as
 * target until unbind, which may run only once.
 */
package com.ixsara.besthouse.activities.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.CommonButton;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from source or the
    // view is not of the stated class, so a layout missing any of these ids stops binding at once.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelLableTv = Utils.findRequiredViewAsType(source, R.id.level_lable_tv, "field 'levelLableTv'", CommonButton.class);
    target.typeLableTv = Utils.findRequiredViewAsType(source, R.id.type_lable_tv, "field 'typeLableTv'", CommonButton.class);
    target.yixiangAreaTv = Utils.findRequiredViewAsType(source, R.id.yixiang_area_tv, "field 'yixiangAreaTv'", TextView.class);
    target.customerCodeTv = Utils.findRequiredViewAsType(source, R.id.customer_code_tv, "field 'customerCodeTv'", TextView.class);
    target.yixiangSizeTv = Utils.findRequiredViewAsType(source, R.id.yixiang_size_tv, "field 'yixiangSizeTv'", TextView.class);
    target.houseOrientationTv = Utils.findRequiredViewAsType(source, R.id.house_orientation_tv, "field 'houseOrientationTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.budgetTv = Utils.findRequiredViewAsType(source, R.id.budget_tv, "field 'budgetTv'", TextView.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.propertyTv = Utils.findRequiredViewAsType(source, R.id.property_tv, "field 'propertyTv'", TextView.class);
    target.requestTv = Utils.findRequiredViewAsType(source, R.id.request_tv, "field 'requestTv'", TextView.class);
    target.agentNameTv = Utils.findRequiredViewAsType(source, R.id.agent_name_tv, "field 'agentNameTv'", TextView.class);
    target.agentPhoneTv = Utils.findRequiredViewAsType(source, R.id.agent_phone_tv, "field 'agentPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder drops its reference to the activity.
    this.target = null;

    target.nameTv = null;
    target.levelLableTv = null;
    target.typeLableTv = null;
    target.yixiangAreaTv = null;
    target.customerCodeTv = null;
    target.yixiangSizeTv = null;
    target.houseOrientationTv = null;
    target.phoneTv = null;
    target.budgetTv = null;
    target.houseTypeTv = null;
    target.propertyTv = null;
    target.requestTv = null;
    target.agentNameTv = null;
    target.agentPhoneTv = null;
  }
}
