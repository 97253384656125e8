/*
 * Looks up the store-detail views by id under a root view and assigns them to
 * MenDianDetailActivity's fields. It wires the submit button to the activity's no-argument
 * onViewClicked(). Only submit carries a listener, so it is the only view kept in a private field
 * for unbind(). Construction needs every id present in the layout.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;

/**
 * Binds the views of MenDianDetailActivity and its join button's click; unbind() clears them once.
 */
public class MenDianDetailActivity_ViewBinding implements Unbinder {
  private MenDianDetailActivity target;

  /**
   * Kept so that unbind() can detach the click listener after target.submit has been nulled.
   */
  private View viewSubmit;

  @UiThread
  public MenDianDetailActivity_ViewBinding(MenDianDetailActivity target) {
    // Searches the whole window from its decor view. A missing id, or a view of the wrong type,
    // throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenDianDetailActivity_ViewBinding(final MenDianDetailActivity target, View source) {
    this.target = target;

    View view;
    // titlebar1 and titlebar2 fill two separate fields, appTitleBar1 and appTitleBar2; this
    // binding does not decide which one is shown.
    target.appTitleBar1 = Utils.findRequiredViewAsType(source, R.id.titlebar1, "field 'appTitleBar1'", AppTitleBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mdmTv = Utils.findRequiredViewAsType(source, R.id.mdm_tv, "field 'mdmTv'", TextView.class);
    target.ssgsTv = Utils.findRequiredViewAsType(source, R.id.ssgs_tv, "field 'ssgsTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dz_tv, "field 'dzTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // submit is found untyped, then cast to Button for the field, and the same object is kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here; submit is the only view routed to it, so the handler
        // has nothing to branch on.
        target.onViewClicked();
      }
    });
    target.submitLinear = Utils.findRequiredViewAsType(source, R.id.submit_linear, "field 'submitLinear'", LinearLayout.class);
    target.appTitleBar2 = Utils.findRequiredViewAsType(source, R.id.titlebar2, "field 'appTitleBar2'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenDianDetailActivity target = this.target;
    // A second call finds target already null and throws, because the field is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar1 = null;
    target.titleTv = null;
    target.mdmTv = null;
    target.ssgsTv = null;
    target.numberTv = null;
    target.dzTv = null;
    target.phoneTv = null;
    target.submit = null;
    target.submitLinear = null;
    target.appTitleBar2 = null;

    // Removing the listener releases the anonymous listener that holds the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
