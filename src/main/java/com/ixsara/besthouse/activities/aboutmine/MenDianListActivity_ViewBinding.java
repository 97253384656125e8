/*
 * Binds the MenDianListActivity layout's views to the activity's fields with ButterKnife helpers,
 * and routes clicks on the back frame to target.onViewClicked(). The constructor looks up each
 * required view by id and casts it to the field's type, failing with an exception if the id is
 * absent or the type differs. It keeps the one clicked view so unbind can detach its listener.
 * unbind clears every bound field and may run only once per binding.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenDianListActivity_ViewBinding implements Unbinder {
  private MenDianListActivity target;

  private View view2131755291;

  @UiThread
  public MenDianListActivity_ViewBinding(MenDianListActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenDianListActivity_ViewBinding(final MenDianListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    // Kept only so unbind can remove the listener; the other views get no listener and need no
    // extra reference.
    view2131755291 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.myToolbar2 = Utils.findRequiredViewAsType(source, R.id.myToolbar2, "field 'myToolbar2'", Toolbar.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenDianListActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFrameLayout = null;
    target.searchEt = null;
    target.myToolbar2 = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
  }
}
