/*
 * Connects PreparationHouseActivity's annotated view fields to views in a layout and disconnects
 * them again. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. The two-argument form looks up each required id in the given source
 * view and casts the view, failing if the view is missing or of the wrong type. unbind clears
 * every field and the stored target, and a second call throws because the target is already null.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.ClearableEditText;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreparationHouseActivity_ViewBinding implements Unbinder {
  private PreparationHouseActivity target;

  @UiThread
  public PreparationHouseActivity_ViewBinding(PreparationHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreparationHouseActivity_ViewBinding(PreparationHouseActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearableEditText.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreparationHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.searchEt = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.save = null;
  }
}
