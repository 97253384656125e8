/*
 * Fills the three view fields of a ReasonActivity from its layout and routes taps on the confirm
 * button to onViewClicked. unbind clears those fields and detaches the listener, and it may run
 * only once.
 */
package com.ixsara.besthouse.activities.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;

public class ReasonActivity_ViewBinding implements Unbinder {
  private ReasonActivity target;

  private View sureView;

  /**
   * For an activity the lookup root is its window's decor view, so the content view must already
   * be set when this is called.
   */
  @UiThread
  public ReasonActivity_ViewBinding(ReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonActivity_ViewBinding(final ReasonActivity target, View source) {
    this.target = target;

    View view;
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
    // The button is kept in sureView as well as in the field, so unbind can detach its listener.
    // The debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", CommonButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonEt = null;
    target.sure = null;
    target.appTitleBar = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
