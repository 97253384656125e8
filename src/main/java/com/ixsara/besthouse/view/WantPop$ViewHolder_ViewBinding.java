/*
 * Binds WantPop's two popup buttons from an inflated view into the view holder, and releases them
 * again. The constructor fills the holder's fields, and unbind sets them back to null.
 */
package com.ixsara.besthouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class WantPop$ViewHolder_ViewBinding implements Unbinder {
  private WantPop.ViewHolder target;

  @UiThread
  public WantPop$ViewHolder_ViewBinding(WantPop.ViewHolder target, View source) {
    this.target = target;

    target.popup_clear_button = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popup_clear_button'", Button.class);
    target.popup_sure_button = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popup_sure_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantPop.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popup_clear_button = null;
    target.popup_sure_button = null;
  }
}
