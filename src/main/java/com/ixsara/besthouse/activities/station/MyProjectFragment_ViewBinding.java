/*
 * Binds the views of the fragment's layout into the fields of a MyProjectFragment and wires its
 * two house-type layouts to the fragment's click handler. The constructor looks up each required
 * view in the given root and casts it to the field's type, then attaches a debouncing listener to
 * the two clickable layouts. unbind reverses this. The binding keeps the target and the two
 * clickable views between the two calls, so unbind must run once, after construction.
 */
package com.ixsara.besthouse.activities.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.CusSmartRefreshLayout;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;

public class MyProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null here marks the binding as already
   * released, which makes a second unbind throw.
   */
  private MyProjectFragment target;

  /**
   * Kept only so unbind can remove the listener from this view after the fragment's own field has
   * been nulled.
   */
  private View houseTypeSecondLayoutView;
  private View houseTypeRentLayoutView;

  /**
   * The root view is passed in rather than taken from a window, so a fragment calls this with the
   * view it inflated. An id missing from that view, or a view of the wrong class, makes the lookup
   * throw at bind time rather than leave a null field.
   */
  @UiThread
  public MyProjectFragment_ViewBinding(final MyProjectFragment target, View source) {
    this.target = target;

    View view;
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.propertyTypeTv = Utils.findRequiredViewAsType(source, R.id.property_type_tv, "field 'propertyTypeTv'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CusSmartRefreshLayout.class);
    // Both house-type layouts call the same onViewClicked(View), so the fragment must tell them
    // apart by the clicked view. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.house_type_second_layout, "field 'houseTypeSecondLayout' and method 'onViewClicked'");
    target.houseTypeSecondLayout = Utils.castView(view, R.id.house_type_second_layout, "field 'houseTypeSecondLayout'", LinearLayout.class);
    houseTypeSecondLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type_rent_layout, "field 'houseTypeRentLayout' and method 'onViewClicked'");
    target.houseTypeRentLayout = Utils.castView(view, R.id.house_type_rent_layout, "field 'houseTypeRentLayout'", LinearLayout.class);
    houseTypeRentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.houseTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.house_type_tab_layout, "field 'houseTypeTabLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.typetabLayout = null;
    target.houseTypeTv = null;
    target.propertyTypeTv = null;
    target.contentRv = null;
    target.empty = null;
    target.contentRoot = null;
    target.smartRefreshLayout = null;
    target.houseTypeSecondLayout = null;
    target.houseTypeRentLayout = null;
    target.houseTypeTabLayout = null;

    // Listeners are removed after the fields are cleared, so the views no longer hold the
    // anonymous listeners that refer to the fragment.
    houseTypeSecondLayoutView.setOnClickListener(null);
    houseTypeSecondLayoutView = null;
    houseTypeRentLayoutView.setOnClickListener(null);
    houseTypeRentLayoutView = null;
  }
}
