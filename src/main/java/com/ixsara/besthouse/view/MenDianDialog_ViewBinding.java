/*
 * Binds the five views of a MenDianDialog layout into its fields, looked up in the dialog window's
 * decor view or in a given source view, and clears them again in unbind. An id missing from the
 * layout, or a view of the wrong type, makes the constructor throw. unbind may be called only
 * once.
 */
package com.ixsara.besthouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class MenDianDialog_ViewBinding implements Unbinder {
  private MenDianDialog target;

  @UiThread
  public MenDianDialog_ViewBinding(MenDianDialog target) {
    // The lookups search the decor view, so this must run after the dialog's content view is set
    // or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenDianDialog_ViewBinding(MenDianDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
    target.llCommonDialogDouble = Utils.findRequiredViewAsType(source, R.id.ll_common_dialog_double, "field 'llCommonDialogDouble'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenDianDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind fail at the check above, and the binding no
    // longer references the dialog.
    this.target = null;

    target.titleTv = null;
    target.infoTv = null;
    target.cancelTv = null;
    target.sureTv = null;
    target.llCommonDialogDouble = null;
  }
}
