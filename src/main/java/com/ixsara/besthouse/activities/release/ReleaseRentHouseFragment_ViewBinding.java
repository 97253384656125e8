/*
 * Binds the views of ReleaseRentHouseFragment's root view into the fragment's fields, and sends
 * clicks from six of them to its single onViewClicked method. The constructor finds every view by
 * resource id under the given source. unbind clears all the fields and detaches the six listeners.
 * The clickable views are also kept in this object's own fields, so their listeners can be removed
 * after the fragment's references are gone. A binding can be unbound only once.
 */
package com.ixsara.besthouse.activities.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ReleaseRentHouseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to reject a
   * repeated call.
   */
  private ReleaseRentHouseFragment target;

  /**
   * This field and the five below hold the clickable views themselves, separate from the
   * fragment's fields, so unbind can still reach them after those are nulled.
   */
  private View villageTvView;

  private View fanganLayout1View;

  private View fanganLayout2View;

  private View areaLayoutView;

  private View submitView;

  private View layoutLinearView;

  /**
   * source must contain every id looked up below. Any missing or wrongly typed view stops
   * construction with an IllegalStateException that quotes that lookup's description string.
   */
  @UiThread
  public ReleaseRentHouseFragment_ViewBinding(final ReleaseRentHouseFragment target, View source) {
    this.target = target;

    target.rentTypeRv = Utils.findRequiredViewAsType(source, R.id.rent_type_rv, "field 'rentTypeRv'", RecyclerView.class);
    // The class passed here, not the field name's suffix, decides the type: commissionBargainingTv
    // and resourcesTv are CheckBox, while commissionMethodCb1 and commissionMethodCb2 below are
    // TextView.
    target.commissionBargainingTv = Utils.findRequiredViewAsType(source, R.id.commissionBargaining_tv, "field 'commissionBargainingTv'", CheckBox.class);
    target.resourcesTv = Utils.findRequiredViewAsType(source, R.id.resources_tv, "field 'resourcesTv'", CheckBox.class);
    target.commissionMethodCb1 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb1, "field 'commissionMethodCb1'", TextView.class);
    target.commissionMethodEdit1 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit1, "field 'commissionMethodEdit1'", EditText.class);
    target.commissionMethodCb2 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb2, "field 'commissionMethodCb2'", TextView.class);
    target.commissionMethodEdit2 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit2, "field 'commissionMethodEdit2'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    // Clickable views are fetched untyped so that one reference can be cast into the fragment
    // field and also carry the click listener.
    View view = Utils.findRequiredView(source, R.id.village_tv, "field 'villageTv' and method 'onViewClicked'");
    target.villageTv = Utils.castView(view, R.id.village_tv, "field 'villageTv'", TextView.class);
    villageTvView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // it. DebouncingOnClickListener drops a repeat click that arrives before clicks are
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to this one method, which must tell the views apart, for
        // example by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are assigned by a single typed lookup.
    target.qiEt = Utils.findRequiredViewAsType(source, R.id.qi_et, "field 'qiEt'", EditText.class);
    target.dongEt = Utils.findRequiredViewAsType(source, R.id.dong_et, "field 'dongEt'", EditText.class);
    target.louEt = Utils.findRequiredViewAsType(source, R.id.lou_et, "field 'louEt'", EditText.class);
    target.haoEt = Utils.findRequiredViewAsType(source, R.id.hao_et, "field 'haoEt'", EditText.class);
    target.shiEt = Utils.findRequiredViewAsType(source, R.id.shi_et, "field 'shiEt'", EditText.class);
    target.tingEt = Utils.findRequiredViewAsType(source, R.id.ting_et, "field 'tingEt'", EditText.class);
    target.weiEt = Utils.findRequiredViewAsType(source, R.id.wei_et, "field 'weiEt'", EditText.class);
    target.builtAreaSizeEt = Utils.findRequiredViewAsType(source, R.id.built_area_size_et, "field 'builtAreaSizeEt'", EditText.class);
    target.innerAreaSizeEt = Utils.findRequiredViewAsType(source, R.id.inner_area_size_et, "field 'innerAreaSizeEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    // The field is decorateTypeRv but the id looked up is decorate_typ_rv, so renaming either side
    // alone breaks the lookup.
    target.decorateTypeRv = Utils.findRequiredViewAsType(source, R.id.decorate_typ_rv, "field 'decorateTypeRv'", RecyclerView.class);
    target.houseFeatureRv = Utils.findRequiredViewAsType(source, R.id.house_feature_rv, "field 'houseFeatureRv'", RecyclerView.class);
    target.supportingFacilitiesRv = Utils.findRequiredViewAsType(source, R.id.supporting_facilities_rv, "field 'supportingFacilitiesRv'", RecyclerView.class);
    target.orientationsRv = Utils.findRequiredViewAsType(source, R.id.orientations_rv, "field 'orientationsRv'", RecyclerView.class);
    target.houseTitleEt = Utils.findRequiredViewAsType(source, R.id.house_title_et, "field 'houseTitleEt'", EditText.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.houseDesIndexTv = Utils.findRequiredViewAsType(source, R.id.house_des_index_tv, "field 'houseDesIndexTv'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    // Reusing the local view variable is harmless, because its previous value is already saved in
    // villageTvView.
    view = Utils.findRequiredView(source, R.id.fangan_layout1, "field 'fanganLayout1' and method 'onViewClicked'");
    target.fanganLayout1 = Utils.castView(view, R.id.fangan_layout1, "field 'fanganLayout1'", LinearLayout.class);
    fanganLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fangan_layout2, "field 'fanganLayout2' and method 'onViewClicked'");
    target.fanganLayout2 = Utils.castView(view, R.id.fangan_layout2, "field 'fanganLayout2'", LinearLayout.class);
    fanganLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseTypeRv = Utils.findRequiredViewAsType(source, R.id.house_type_rv, "field 'houseTypeRv'", RecyclerView.class);
    target.floorEt = Utils.findRequiredViewAsType(source, R.id.floor_et, "field 'floorEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paymentMethodRv = Utils.findRequiredViewAsType(source, R.id.payment_method_rv, "field 'paymentMethodRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", TextView.class);
    // This is the last of the six clickable views. layoutLinearView must be assigned here, or
    // unbind throws NullPointerException when it detaches the listener.
    view = Utils.findRequiredView(source, R.id.layout_linear, "field 'layoutLinear' and method 'onViewClicked'");
    target.layoutLinear = Utils.castView(view, R.id.layout_linear, "field 'layoutLinear'", LinearLayout.class);
    layoutLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.picRv2 = Utils.findRequiredViewAsType(source, R.id.pic_rv2, "field 'picRv2'", RecyclerView.class);
    target.xiaoquNameTv = Utils.findRequiredViewAsType(source, R.id.xiaoqu_name_tv, "field 'xiaoquNameTv'", TextView.class);
    target.rentLinear = Utils.findRequiredViewAsType(source, R.id.rent_linear, "field 'rentLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRentHouseFragment target = this.target;
    // A second call fails here because the first call nulled this.target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be collected once the layout is dropped, even
    // if the fragment instance lives on.
    target.rentTypeRv = null;
    target.commissionBargainingTv = null;
    target.resourcesTv = null;
    target.commissionMethodCb1 = null;
    target.commissionMethodEdit1 = null;
    target.commissionMethodCb2 = null;
    target.commissionMethodEdit2 = null;
    target.areaTv = null;
    target.villageTv = null;
    target.qiEt = null;
    target.dongEt = null;
    target.louEt = null;
    target.haoEt = null;
    target.shiEt = null;
    target.tingEt = null;
    target.weiEt = null;
    target.builtAreaSizeEt = null;
    target.innerAreaSizeEt = null;
    target.priceEt = null;
    target.decorateTypeRv = null;
    target.houseFeatureRv = null;
    target.supportingFacilitiesRv = null;
    target.orientationsRv = null;
    target.houseTitleEt = null;
    target.houseTitleIndexTv = null;
    target.houseDesEt = null;
    target.houseDesIndexTv = null;
    target.picRv = null;
    target.fanganLayout1 = null;
    target.fanganLayout2 = null;
    target.houseTypeRv = null;
    target.floorEt = null;
    target.areaLayout = null;
    target.paymentMethodRv = null;
    target.submit = null;
    target.mainLayout = null;
    target.layoutTv = null;
    target.layoutLinear = null;
    target.picRv2 = null;
    target.xiaoquNameTv = null;
    target.rentLinear = null;

    // Listeners are detached as well as the fields being nulled, because each listener still
    // references the fragment. The order of these pairs does not matter.
    villageTvView.setOnClickListener(null);
    villageTvView = null;
    fanganLayout1View.setOnClickListener(null);
    fanganLayout1View = null;
    fanganLayout2View.setOnClickListener(null);
    fanganLayout2View = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    layoutLinearView.setOnClickListener(null);
    layoutLinearView = null;
  }
}
