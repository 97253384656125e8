/*
 * Binds the views of a MyHouseActivity layout to the activity's fields and routes clicks on two
 * house-type layouts to its onViewClicked method. The constructor looks up each view under a root
 * view and assigns it to a field. It also keeps the two clickable views so their listeners can be
 * removed later. unbind reverses all of this and may run only once per binding.
 */
package com.ixsara.besthouse.activities.myhouse;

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

public class MyHouseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which also marks the bindings as cleared.
   */
  private MyHouseActivity target;

  /**
   * Holds the house_type_second_layout view so unbind can detach its click listener.
   */
  private View view2131755549;

  /**
   * Holds the house_type_rent_layout view for the same reason.
   */
  private View view2131755550;

  @UiThread
  public MyHouseActivity_ViewBinding(MyHouseActivity target) {
    // Searches from the window's decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHouseActivity_ViewBinding(final MyHouseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.typetabLayout = Utils.findRequiredViewAsType(source, R.id.typetab_layout, "field 'typetabLayout'", TabLayout.class);
    target.houseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'houseTypeTv'", TextView.class);
    target.propertyTypeTv = Utils.findRequiredViewAsType(source, R.id.property_type_tv, "field 'propertyTypeTv'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", EmptyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", CommonEmptyView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CusSmartRefreshLayout.class);
    // The view is looked up once and used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.house_type_second_layout, "field 'houseTypeSecondLayout' and method 'onViewClicked'");
    target.houseTypeSecondLayout = Utils.castView(view, R.id.house_type_second_layout, "field 'houseTypeSecondLayout'", LinearLayout.class);
    view2131755549 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; both layouts call onViewClicked, which
    // receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type_rent_layout, "field 'houseTypeRentLayout' and method 'onViewClicked'");
    target.houseTypeRentLayout = Utils.castView(view, R.id.house_type_rent_layout, "field 'houseTypeRentLayout'", LinearLayout.class);
    view2131755550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.house_type_tab_layout, "field 'houseTypeTabLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHouseActivity target = this.target;
    // A second unbind throws here because target is already null.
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

    // Clearing the listeners drops the anonymous listeners, which hold a reference to target.
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755550.setOnClickListener(null);
    view2131755550 = null;
  }
}
