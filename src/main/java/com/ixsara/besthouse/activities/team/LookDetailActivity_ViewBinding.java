/*
 * Fills LookDetailActivity's @BindView fields by looking up each id in a view tree, and nulls them
 * again on unbind. The one-argument constructor uses the window's decor view as that tree.
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong type, and the message
 * names the field. unbind works once: it clears the target and every field, and a second call
 * throws.
 */
package com.ixsara.besthouse.activities.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;

public class LookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which is also how unbind detects a second call.
   */
  private LookDetailActivity target;

  @UiThread
  public LookDetailActivity_ViewBinding(LookDetailActivity target) {
    // The decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookDetailActivity_ViewBinding(LookDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type. The quoted field name appears in the error if
    // the view is missing.
    target.houstSourceTv = Utils.findRequiredViewAsType(source, R.id.houst_source_tv, "field 'houstSourceTv'", TextView.class);
    target.lookTimeTv = Utils.findRequiredViewAsType(source, R.id.look_time_tv, "field 'lookTimeTv'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'customerPhoneTv'", TextView.class);
    target.customerSexTv = Utils.findRequiredViewAsType(source, R.id.customer_sex_tv, "field 'customerSexTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.lookPersonNameTv = Utils.findRequiredViewAsType(source, R.id.look_person_name_tv, "field 'lookPersonNameTv'", TextView.class);
    target.lookPersonPhoneTv = Utils.findRequiredViewAsType(source, R.id.look_person_phone_tv, "field 'lookPersonPhoneTv'", TextView.class);
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before its fields are cleared, so any later unbind call fails
    // at the check above.
    this.target = null;

    target.houstSourceTv = null;
    target.lookTimeTv = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.customerSexTv = null;
    target.levelTv = null;
    target.lookPersonNameTv = null;
    target.lookPersonPhoneTv = null;
    target.appTitleBar = null;
  }
}
