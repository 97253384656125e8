/*
 * Connects a PosterHouseInfoActivity to its views and clicks, and undoes that in unbind. The
 * constructor looks up each bound view by id under a root view, stores it in the activity's field,
 * and sends taps on the back area and the save button to onViewClicked. unbind clears those fields
 * and listeners, and it may run only once per binding.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class PosterHouseInfoActivity_ViewBinding implements Unbinder {
  private PosterHouseInfoActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131755291;

  private View view2131755615;

  @UiThread
  public PosterHouseInfoActivity_ViewBinding(PosterHouseInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterHouseInfoActivity_ViewBinding(final PosterHouseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.back_frameLayout, "field 'backFrameLayout' and method 'onViewClicked'");
    target.backFrameLayout = Utils.castView(view, R.id.back_frameLayout, "field 'backFrameLayout'", FrameLayout.class);
    view2131755291 = view;
    // The debouncing listener drops taps that come too quickly after an accepted one, so one press
    // cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // timeEt is bound as a TextView, while the other inputs are EditTexts.
    target.timeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'timeEt'", TextView.class);
    target.areaEt = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'areaEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.huxingEt = Utils.findRequiredViewAsType(source, R.id.huxing_et, "field 'huxingEt'", EditText.class);
    target.mianjiEt = Utils.findRequiredViewAsType(source, R.id.mianji_et, "field 'mianjiEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.posterEditSave_bt, "field 'posterEditSaveBt' and method 'onViewClicked'");
    target.posterEditSaveBt = Utils.castView(view, R.id.posterEditSave_bt, "field 'posterEditSaveBt'", Button.class);
    view2131755615 = view;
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
    PosterHouseInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFrameLayout = null;
    target.toolbar = null;
    target.timeEt = null;
    target.areaEt = null;
    target.priceEt = null;
    target.huxingEt = null;
    target.mianjiEt = null;
    target.posterEditSaveBt = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755615.setOnClickListener(null);
    view2131755615 = null;
  }
}
