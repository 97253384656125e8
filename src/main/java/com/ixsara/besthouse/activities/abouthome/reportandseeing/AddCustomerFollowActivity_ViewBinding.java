/*
 * Finds AddCustomerFollowActivity's title bar, date row, text field and confirm button by id and
 * stores them in its fields. It attaches no listeners, so nothing is kept apart from the target,
 * and unbind() only nulls the four fields and the target.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.CommonListItemView;

public class AddCustomerFollowActivity_ViewBinding implements Unbinder {
  /**
   * The only state this binding needs, because no listeners have to be removed later.
   */
  private AddCustomerFollowActivity target;

  @UiThread
  public AddCustomerFollowActivity_ViewBinding(AddCustomerFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerFollowActivity_ViewBinding(AddCustomerFollowActivity target, View source) {
    this.target = target;

    // The id titlebar fills the field appTitleBar. Each lookup also checks the view's type and
    // throws IllegalStateException if the view is absent or of the wrong type.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.dateCiv = Utils.findRequiredViewAsType(source, R.id.date_civ, "field 'dateCiv'", CommonListItemView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", CommonButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerFollowActivity target = this.target;
    // The first unbind() nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.dateCiv = null;
    target.edittext = null;
    target.sure = null;
  }
}
