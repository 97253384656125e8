/*
 * Connects LookReviewFragment's view fields to views in an inflated layout, then releases them.
 * The constructor looks up each field by its resource id in the given root view and assigns the
 * typed view to the fragment. unbind() later sets the same fields back to null, so the fragment
 * stops holding views once its layout is torn down.
 */
package com.ixsara.besthouse.activities.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CusSmartRefreshLayout;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;

public class LookReviewFragment_ViewBinding implements Unbinder {
  private LookReviewFragment target;

  @UiThread
  public LookReviewFragment_ViewBinding(LookReviewFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source view, or the view is not of
    // the given class, the call throws, and the quoted field name appears in the error message.
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.reviewpassTabLayout = Utils.findRequiredViewAsType(source, R.id.reviewpass_tab_layout, "field 'reviewpassTabLayout'", TabLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CusSmartRefreshLayout.class);
    target.mAppTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mAppTitleBar'", AppTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookReviewFragment target = this.target;
    // Unbinding can happen only once: the first call clears target, so a second call finds it null
    // and throws instead of writing nulls into a fragment it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typetabLayout = null;
    target.reviewpassTabLayout = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.mAppTitleBar = null;
  }
}
