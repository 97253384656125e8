/*
 * Binds the five sort-option TextViews of a PxPop.ViewHolder to views looked up by id in an
 * inflated layout, and clears them again. The constructor assigns each typed lookup result to the
 * holder's field. unbind drops the stored target before nulling the fields, so a second call finds
 * null and throws.
 */
package com.ixsara.besthouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PxPop$ViewHolder_ViewBinding implements Unbinder {
  private PxPop.ViewHolder target;

  @UiThread
  public PxPop$ViewHolder_ViewBinding(PxPop.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView. The quoted field name is put into that error message.
    target.lowToHigh_tv = Utils.findRequiredViewAsType(source, R.id.lowToHigh_tv, "field 'lowToHigh_tv'", TextView.class);
    target.higtToLow_tv = Utils.findRequiredViewAsType(source, R.id.higtToLow_tv, "field 'higtToLow_tv'", TextView.class);
    target.ceeateTime_tv = Utils.findRequiredViewAsType(source, R.id.ceeateTime_tv, "field 'ceeateTime_tv'", TextView.class);
      target.default_tv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'default_tv'", TextView.class);
      target.orderByTime_tv = Utils.findRequiredViewAsType(source, R.id.orderByTime_tv, "field 'orderByTime_tv'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    PxPop.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowToHigh_tv = null;
    target.higtToLow_tv = null;
    target.ceeateTime_tv = null;
      target.default_tv = null;
      target.orderByTime_tv = null;
  }
}
