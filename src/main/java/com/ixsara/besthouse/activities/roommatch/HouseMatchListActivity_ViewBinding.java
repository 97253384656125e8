/*
 * Fills the activity's three annotated view fields with the views found by id, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing or has the wrong view type. unbind works only
 * once: it sets target to null, so a second call throws IllegalStateException.
 */
package com.ixsara.besthouse.activities.roommatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;

public class HouseMatchListActivity_ViewBinding implements Unbinder {
  private HouseMatchListActivity target;

  @UiThread
  public HouseMatchListActivity_ViewBinding(HouseMatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseMatchListActivity_ViewBinding(HouseMatchListActivity target, View source) {
    this.target = target;

    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseMatchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintText = null;
    target.contentRv = null;
    target.appTitleBar = null;
  }
}
