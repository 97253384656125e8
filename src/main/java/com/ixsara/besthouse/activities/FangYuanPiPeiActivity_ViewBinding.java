/*
 * Binds seven pairs, each a label TextView and a clickable LinearLayout row, plus a submit Button,
 * to fields of FangYuanPiPeiActivity. Every click on the seven rows and on the button goes to the
 * one onViewClicked(View) method, which must tell them apart by the view it receives. unbind
 * clears the fifteen fields and the eight listeners, and may be called only once.
 */
package com.ixsara.besthouse.activities;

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

public class FangYuanPiPeiActivity_ViewBinding implements Unbinder {
  private FangYuanPiPeiActivity target;

  /**
   * There is one such field per click target, eight in all, kept only so unbind can remove each
   * listener.
   */
  private View fyppLl01View;

  private View fyppLl02View;

  private View fyppLl03View;

  private View fyppLl04View;

  private View fyppLl05View;

  private View fyppLl06View;

  private View fyppLl07View;

  private View btnTjView;

  @UiThread
  public FangYuanPiPeiActivity_ViewBinding(FangYuanPiPeiActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangYuanPiPeiActivity_ViewBinding(final FangYuanPiPeiActivity target, View source) {
    this.target = target;

    // This variable is reused for every click target; each value is stored in its own field before
    // the next lookup overwrites it.
    View view;
    target.fyppTv01 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_01, "field 'fyppTv01'", TextView.class);
    // A missing or wrongly typed view throws here, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.fypp_ll_01, "field 'fyppLl01' and method 'onViewClicked'");
    target.fyppLl01 = Utils.castView(view, R.id.fypp_ll_01, "field 'fyppLl01'", LinearLayout.class);
    fyppLl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row itself, so onViewClicked can switch on its id, for example R.id.fypp_ll_01
        // for this row.
        target.onViewClicked(p0);
      }
    });
    // The remaining rows repeat the same order: the label first, then the clickable row with its
    // listener.
    target.fyppTv02 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_02, "field 'fyppTv02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fypp_ll_02, "field 'fyppLl02' and method 'onViewClicked'");
    target.fyppLl02 = Utils.castView(view, R.id.fypp_ll_02, "field 'fyppLl02'", LinearLayout.class);
    fyppLl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fyppTv03 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_03, "field 'fyppTv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fypp_ll_03, "field 'fyppLl03' and method 'onViewClicked'");
    target.fyppLl03 = Utils.castView(view, R.id.fypp_ll_03, "field 'fyppLl03'", LinearLayout.class);
    fyppLl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fyppTv04 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_04, "field 'fyppTv04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fypp_ll_04, "field 'fyppLl04' and method 'onViewClicked'");
    target.fyppLl04 = Utils.castView(view, R.id.fypp_ll_04, "field 'fyppLl04'", LinearLayout.class);
    fyppLl04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fyppTv05 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_05, "field 'fyppTv05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fypp_ll_05, "field 'fyppLl05' and method 'onViewClicked'");
    target.fyppLl05 = Utils.castView(view, R.id.fypp_ll_05, "field 'fyppLl05'", LinearLayout.class);
    fyppLl05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fyppTv06 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_06, "field 'fyppTv06'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fypp_ll_06, "field 'fyppLl06' and method 'onViewClicked'");
    target.fyppLl06 = Utils.castView(view, R.id.fypp_ll_06, "field 'fyppLl06'", LinearLayout.class);
    fyppLl06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seventh pair is the last row; the listeners for rows two to seven differ from the first
    // only in the view they pass.
    target.fyppTv07 = Utils.findRequiredViewAsType(source, R.id.fypp_tv_07, "field 'fyppTv07'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fypp_ll_07, "field 'fyppLl07' and method 'onViewClicked'");
    target.fyppLl07 = Utils.castView(view, R.id.fypp_ll_07, "field 'fyppLl07'", LinearLayout.class);
    fyppLl07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no label but shares the same handler, so onViewClicked must also
    // handle R.id.btn_tj.
    view = Utils.findRequiredView(source, R.id.btn_tj, "field 'btnTj' and method 'onViewClicked'");
    target.btnTj = Utils.castView(view, R.id.btn_tj, "field 'btnTj'", Button.class);
    btnTjView = view;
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
    FangYuanPiPeiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second call throw instead of running the
    // cleanup again.
    this.target = null;

    // After this, using any of these fields in the activity gives a NullPointerException.
    target.fyppTv01 = null;
    target.fyppLl01 = null;
    target.fyppTv02 = null;
    target.fyppLl02 = null;
    target.fyppTv03 = null;
    target.fyppLl03 = null;
    target.fyppTv04 = null;
    target.fyppLl04 = null;
    target.fyppTv05 = null;
    target.fyppLl05 = null;
    target.fyppTv06 = null;
    target.fyppLl06 = null;
    target.fyppTv07 = null;
    target.fyppLl07 = null;
    target.btnTj = null;

    // Each anonymous listener captures the target, so removing it stops the views from holding the
    // activity.
    fyppLl01View.setOnClickListener(null);
    fyppLl01View = null;
    fyppLl02View.setOnClickListener(null);
    fyppLl02View = null;
    fyppLl03View.setOnClickListener(null);
    fyppLl03View = null;
    fyppLl04View.setOnClickListener(null);
    fyppLl04View = null;
    fyppLl05View.setOnClickListener(null);
    fyppLl05View = null;
    fyppLl06View.setOnClickListener(null);
    fyppLl06View = null;
    fyppLl07View.setOnClickListener(null);
    fyppLl07View = null;
    // The submit button's listener is removed last, in the same way as the rows.
    btnTjView.setOnClickListener(null);
    btnTjView = null;
  }
}
