/*
 * Binds SaveSuccessActivity's toolbar, back area and three share rows by id. The back area and the
 * three LinearLayout rows (shareWx, sharePyq, shareQq) each get a debounced listener that hands
 * the tapped view to onViewClicked(View), so one handler serves all four. unbind() nulls the five
 * activity fields, removes the four listeners through the stored views, and throws if it runs
 * twice.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class SaveSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null here means the binding is spent.
   */
  private SaveSuccessActivity target;

  /**
   * These four views back the click listeners; unbind() uses them after the activity fields are
   * gone.
   */
  private View view_back_frameLayout;

  private View view_share_wx;

  private View view_share_pyq;

  private View view_share_qq;

  @UiThread
  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    // The decor view is the root for all lookups, so the ids can sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is only assigned; it gets no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view_back_frameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each share row is a LinearLayout and is tapped as a whole. castView throws if the id belongs
    // to another view type.
    view = Utils.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onViewClicked'");
    target.shareWx = Utils.castView(view, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
    view_share_wx = view;
    // Debounced like the others, so a quick double tap on a share row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq, "field 'sharePyq' and method 'onViewClicked'");
    target.sharePyq = Utils.castView(view, R.id.share_pyq, "field 'sharePyq'", LinearLayout.class);
    view_share_pyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
    view_share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveSuccessActivity target = this.target;
    // Throws on a repeat call, because the first call nulls this.target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backFrameLayout = null;
    target.shareWx = null;
    target.sharePyq = null;
    target.shareQq = null;

    // Removing the listeners frees the anonymous listener objects, each of which holds the
    // activity.
    view_back_frameLayout.setOnClickListener(null);
    view_back_frameLayout = null;
    view_share_wx.setOnClickListener(null);
    view_share_wx = null;
    view_share_pyq.setOnClickListener(null);
    view_share_pyq = null;
    view_share_qq.setOnClickListener(null);
    view_share_qq = null;
  }
}
