/*
 * Links the activity's four annotated view fields to the views with matching ids, either from a
 * given root view or from the window's decor view. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time. Calling unbind clears those fields, and a second call throws
 * IllegalStateException.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;

public class PreparationLookActivity_ViewBinding implements Unbinder {
  private PreparationLookActivity target;

  @UiThread
  public PreparationLookActivity_ViewBinding(PreparationLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreparationLookActivity_ViewBinding(PreparationLookActivity target, View source) {
    this.target = target;

    // Each lookup names its field so that a failure reports which binding broke.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.reviewpassTabLayout = Utils.findRequiredViewAsType(source, R.id.reviewpass_tab_layout, "field 'reviewpassTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreparationLookActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught here instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.mAppTitleBar = null;
    target.typetabLayout = null;
    target.reviewpassTabLayout = null;
  }
}
