/*
 * Finds the views of a PosterChangeActivity by id under a root view and writes them into the
 * activity's fields. Taps on five of them (save, okIv, backFrameLayout, posterChangeTv,
 * posterEditTv) all go to the activity's one onViewClicked(View), which has to tell them apart by
 * the view it is given. The constructor can run only once the activity's layout is in place,
 * because every lookup is required. unbind() undoes the work: it nulls the activity's fields, then
 * takes the listeners off the five views kept for that purpose, and it may run only once.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PosterChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here marks the binding as already
   * spent.
   */
  private PosterChangeActivity target;

  /**
   * The clickable views are held here rather than read back from the activity, so unbind() can
   * still reach them after it has nulled the activity's fields.
   */
  private View view_back_frameLayout;

  private View view_poster_change_tv;

  private View view_ok_iv;

  private View view_poster_edit_tv;

  private View view_save;

  @UiThread
  public PosterChangeActivity_ViewBinding(PosterChangeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. Every id below must exist there, or the lookup throws IllegalStateException quoting
    // the field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterChangeActivity_ViewBinding(final PosterChangeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped so that one object can serve both needs: it is cast for the
    // field and kept for the listener. castView throws IllegalStateException if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view_save = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has
    // finished with the current one, so rapid repeat taps do not fire onViewClicked twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_iv, "field 'okIv' and method 'onViewClicked'");
    target.okIv = Utils.castView(view, R.id.ok_iv, "field 'okIv'", ImageView.class);
    view_ok_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backIv, posterChange_rl, posterChangeLinear, posterChangeRv and choose_linear are only found
    // and typed. No listener is attached to them here.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view_back_frameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.posterChange_rl = Utils.findRequiredViewAsType(source, R.id.posterChange_rl, "field 'posterChange_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.poster_change_tv, "field 'posterChangeTv' and method 'onViewClicked'");
    target.posterChangeTv = Utils.castView(view, R.id.poster_change_tv, "field 'posterChangeTv'", TextView.class);
    view_poster_change_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.posterChangeLinear = Utils.findRequiredViewAsType(source, R.id.poster_change_linear, "field 'posterChangeLinear'", LinearLayout.class);
    target.posterChangeRv = Utils.findRequiredViewAsType(source, R.id.poster_change_rv, "field 'posterChangeRv'", RecyclerView.class);
    target.choose_linear = Utils.findRequiredViewAsType(source, R.id.choose_linear, "field 'choose_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.poster_edit_tv, "field 'posterEditTv' and method 'onViewClicked'");
    target.posterEditTv = Utils.castView(view, R.id.poster_edit_tv, "field 'posterEditTv'", TextView.class);
    view_poster_edit_tv = view;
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
    PosterChangeActivity target = this.target;
    // target is copied to a local and this.target is nulled first, so a repeat call sees null and
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code that runs after
    // unbind() finds null rather than a view from a torn-down layout.
    target.toolbar = null;
    target.save = null;
    target.okIv = null;
    target.backIv = null;
    target.backFrameLayout = null;
    target.posterChange_rl = null;
    target.posterChangeTv = null;
    target.posterChangeLinear = null;
    target.posterChangeRv = null;
    target.choose_linear = null;
    target.posterEditTv = null;

    // Removing each listener detaches the anonymous DebouncingOnClickListener from its view; that
    // listener captures the activity.
    view_back_frameLayout.setOnClickListener(null);
    view_back_frameLayout = null;
    view_poster_change_tv.setOnClickListener(null);
    view_poster_change_tv = null;
    view_ok_iv.setOnClickListener(null);
    view_ok_iv = null;
    view_poster_edit_tv.setOnClickListener(null);
    view_poster_edit_tv = null;
    view_save.setOnClickListener(null);
    view_save = null;
  }
}
