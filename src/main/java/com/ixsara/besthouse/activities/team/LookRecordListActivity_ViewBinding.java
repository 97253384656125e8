/*
 * Connects LookRecordListActivity's view fields to their views and later clears them. The
 * constructor finds each required view by its id under a root view and assigns it to the matching
 * field. unbind sets those fields back to null and can run only once per binding.
 */
package com.ixsara.besthouse.activities.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookRecordListActivity_ViewBinding implements Unbinder {
  private LookRecordListActivity target;

  @UiThread
  public LookRecordListActivity_ViewBinding(LookRecordListActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookRecordListActivity_ViewBinding(LookRecordListActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the stated class. The field name text is used to
    // describe the failure when it does not.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookRecordListActivity target = this.target;
    // A second unbind finds target already null and throws, so the field clearing below runs at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which makes any later unbind call fail at
    // the check above.
    this.target = null;

    target.searchEt = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.mAppTitleBar = null;
  }
}
