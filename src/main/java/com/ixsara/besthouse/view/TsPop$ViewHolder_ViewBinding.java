/*
 * Fills the title, clear button, confirm button and RecyclerView fields of a TsPop.ViewHolder from
 * the inflated popup, and clears them on unbind. Each lookup throws if its id is absent or the
 * view has a different type. unbind drops the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.ixsara.besthouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class TsPop$ViewHolder_ViewBinding implements Unbinder {
  private TsPop.ViewHolder target;

  @UiThread
  public TsPop$ViewHolder_ViewBinding(TsPop.ViewHolder target, View source) {
    this.target = target;

    target.popupTitleName = Utils.findRequiredViewAsType(source, R.id.popup_title_name, "field 'popupTitleName'", TextView.class);
    target.popupClearButton = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popupClearButton'", Button.class);
    target.popupSureButton = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popupSureButton'", Button.class);
    // The RecyclerView field popupRv is looked up under the id personal_type_recyclerView, not an
    // id matching the field name.
    target.popupRv = Utils.findRequiredViewAsType(source, R.id.personal_type_recyclerView, "field 'popupRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsPop.ViewHolder target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupTitleName = null;
    target.popupClearButton = null;
    target.popupSureButton = null;
    target.popupRv = null;
  }
}
