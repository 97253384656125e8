/*
 * Connects CauseActivity's three annotated fields to views found under a root view, and routes
 * button clicks to onViewClicked. unbind undoes all of it. The one-argument constructor uses the
 * activity's decor view as the root, so the content view must already be set. unbind may run once;
 * a second call throws IllegalStateException.
 */
package com.ixsara.besthouse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;

public class CauseActivity_ViewBinding implements Unbinder {
  private CauseActivity target;

  private View causerBtnView;

  @UiThread
  public CauseActivity_ViewBinding(CauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CauseActivity_ViewBinding(final CauseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type, and the message
    // names the field.
    target.causerEt = Utils.findRequiredViewAsType(source, R.id.causer_et, "field 'causerEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.causer_btn, "field 'causerBtn' and method 'onViewClicked'");
    target.causerBtn = Utils.castView(view, R.id.causer_btn, "field 'causerBtn'", Button.class);
    // The view is kept here so unbind can remove the listener after the target's fields are
    // cleared.
    causerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call hit the check above.
    this.target = null;

    target.causerEt = null;
    target.causerBtn = null;
    target.mAppTitleBar = null;

    // Removing the listener drops the anonymous class that captures the target, so the button no
    // longer references the activity.
    causerBtnView.setOnClickListener(null);
    causerBtnView = null;
  }
}
