/*
 * Binds the views of AddVillageActivity's layout into the activity's fields, and sends clicks on
 * the area row and the submit button to its onViewClicked method. The constructor looks up each
 * view by resource id. unbind reverses every assignment and detaches both listeners. It can
 * succeed only once per binding instance.
 */
package com.ixsara.besthouse.activities.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.AppTitleBar;

public class AddVillageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to reject a
   * second call.
   */
  private AddVillageActivity target;

  /**
   * Kept apart from target.villageAreaLinear so that unbind can still reach the view after the
   * activity's field is cleared.
   */
  private View villageAreaLinearView;

  private View submitView;

  /**
   * Searches the whole window, so the activity's content view must already be set or the required
   * lookups fail.
   */
  @UiThread
  public AddVillageActivity_ViewBinding(AddVillageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVillageActivity_ViewBinding(final AddVillageActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the description string, if source
    // has no view with the id or the view is not of the given class.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.villageNameEt = Utils.findRequiredViewAsType(source, R.id.village_name_et, "field 'villageNameEt'", EditText.class);
    target.villageNameLinear = Utils.findRequiredViewAsType(source, R.id.village_name_linear, "field 'villageNameLinear'", LinearLayout.class);
    target.villageAreaTv = Utils.findRequiredViewAsType(source, R.id.village_area_tv, "field 'villageAreaTv'", TextView.class);
    // The view is fetched untyped because one reference serves two purposes: it is cast into the
    // activity field and it carries the click listener.
    View view = Utils.findRequiredView(source, R.id.village_area_linear, "field 'villageAreaLinear' and method 'onViewClicked'");
    target.villageAreaLinear = Utils.castView(view, R.id.village_area_linear, "field 'villageAreaLinear'", LinearLayout.class);
    villageAreaLinearView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it. DebouncingOnClickListener drops a repeat click that arrives before clicks
    // are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The area row and submit both forward here, so onViewClicked must tell them apart by the
        // view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.villageAddressEt = Utils.findRequiredViewAsType(source, R.id.village_address_et, "field 'villageAddressEt'", EditText.class);
    target.villageAddressLinear = Utils.findRequiredViewAsType(source, R.id.village_address_linear, "field 'villageAddressLinear'", LinearLayout.class);
    target.villageCompleteTimeEt = Utils.findRequiredViewAsType(source, R.id.village_complete_time_et, "field 'villageCompleteTimeEt'", EditText.class);
    target.villageCompleteTimeLinear = Utils.findRequiredViewAsType(source, R.id.village_complete_time_linear, "field 'villageCompleteTimeLinear'", LinearLayout.class);
    target.villagePriceEt = Utils.findRequiredViewAsType(source, R.id.village_price_et, "field 'villagePriceEt'", EditText.class);
    target.villagePriceLinear = Utils.findRequiredViewAsType(source, R.id.village_price_linear, "field 'villagePriceLinear'", LinearLayout.class);
    target.picRv2 = Utils.findRequiredViewAsType(source, R.id.pic_rv2, "field 'picRv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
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
    AddVillageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.appTitleBar = null;
    target.villageNameEt = null;
    target.villageNameLinear = null;
    target.villageAreaTv = null;
    target.villageAreaLinear = null;
    target.villageAddressEt = null;
    target.villageAddressLinear = null;
    target.villageCompleteTimeEt = null;
    target.villageCompleteTimeLinear = null;
    target.villagePriceEt = null;
    target.villagePriceLinear = null;
    target.picRv2 = null;
    target.submit = null;

    // Removing the listeners drops their captured reference to the activity.
    villageAreaLinearView.setOnClickListener(null);
    villageAreaLinearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
