/*
 * Same binding pattern for OutDialog with its title and confirm TextViews: the constructor fills
 * both fields from the decor view or a given view, throwing if either is missing. unbind nulls
 * them and throws on a second call.
 */
package com.ixsara.besthouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class OutDialog_ViewBinding implements Unbinder {
  private OutDialog target;

  @UiThread
  public OutDialog_ViewBinding(OutDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutDialog_ViewBinding(OutDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sureTv = null;
  }
}
