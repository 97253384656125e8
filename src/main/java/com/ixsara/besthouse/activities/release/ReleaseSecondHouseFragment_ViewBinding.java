/*
 * Connects a second-hand listing fragment's layout to that fragment's fields. The constructor
 * looks up each required view under the given root and stores it in a field of the target. Six of
 * those views also get a click listener that passes the clicked view to target.onViewClicked.
 * unbind undoes both steps and may run only once per binding, because a second call throws.
 */
package com.ixsara.besthouse.activities.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

/**
 * Binds the second-hand form views of a ReleaseSecondHouseFragment and wires its six click
 * handlers to onViewClicked, in the same form as ReleaseRentHouseFragment_ViewBinding.
 */
public class ReleaseSecondHouseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ReleaseSecondHouseFragment target;

  /**
   * Each of these six fields keeps a view that has a click listener, so unbind can detach that
   * listener; submit and area_layout have no fragment field, so this is their only reference.
   */
  private View submitView;

  private View fanganLayout1View;

  private View fanganLayout2View;

  private View areaLayoutView;

  private View villageTvView;

  private View layoutLinearView;

  /**
   * source is the root that holds every id looked up below; the constructor must run on the UI
   * thread after that layout exists.
   */
  @UiThread
  public ReleaseSecondHouseFragment_ViewBinding(final ReleaseSecondHouseFragment target, View source) {
    this.target = target;

    // One local is reused for every click-bound lookup; each view's value is copied into its own
    // field before the next lookup overwrites the local.
    View view;
    // Each required lookup throws when the id is absent or the view has another type, and the
    // quoted field name is used in that error message.
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.resourcesTv = Utils.findRequiredViewAsType(source, R.id.resources_tv, "field 'resourcesTv'", CheckBox.class);
    target.commissionBargainingTv = Utils.findRequiredViewAsType(source, R.id.commissionBargaining_tv, "field 'commissionBargainingTv'", CheckBox.class);
    target.commissionMethodCb1 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb1, "field 'commissionMethodCb1'", TextView.class);
    target.commissionMethodCb2 = Utils.findRequiredViewAsType(source, R.id.commission_method_cb2, "field 'commissionMethodCb2'", TextView.class);
    target.commissionMethodEdit1 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit1, "field 'commissionMethodEdit1'", EditText.class);
    target.commissionMethodEdit2 = Utils.findRequiredViewAsType(source, R.id.commission_method_edit2, "field 'commissionMethodEdit2'", EditText.class);
    target.floorEt = Utils.findRequiredViewAsType(source, R.id.floor_et, "field 'floorEt'", EditText.class);
    target.louEt = Utils.findRequiredViewAsType(source, R.id.lou_et, "field 'louEt'", EditText.class);
    target.dongEt = Utils.findRequiredViewAsType(source, R.id.dong_et, "field 'dongEt'", EditText.class);
    target.haoEt = Utils.findRequiredViewAsType(source, R.id.hao_et, "field 'haoEt'", EditText.class);
    target.qiEt = Utils.findRequiredViewAsType(source, R.id.qi_et, "field 'qiEt'", EditText.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_tv, "field 'layoutTv'", TextView.class);
    target.builtAreaSizeEt = Utils.findRequiredViewAsType(source, R.id.built_area_size_et, "field 'builtAreaSizeEt'", EditText.class);
    target.innerAreaSizeEt = Utils.findRequiredViewAsType(source, R.id.inner_area_size_et, "field 'innerAreaSizeEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.shiEt = Utils.findRequiredViewAsType(source, R.id.shi_et, "field 'shiEt'", EditText.class);
    target.tingEt = Utils.findRequiredViewAsType(source, R.id.ting_et, "field 'tingEt'", EditText.class);
    target.weiEt = Utils.findRequiredViewAsType(source, R.id.wei_et, "field 'weiEt'", EditText.class);
    target.houseTitleEt = Utils.findRequiredViewAsType(source, R.id.house_title_et, "field 'houseTitleEt'", EditText.class);
    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.picRv2 = Utils.findRequiredViewAsType(source, R.id.pic_rv2, "field 'picRv2'", RecyclerView.class);
    target.houseTypeRv = Utils.findRequiredViewAsType(source, R.id.house_type_rv, "field 'houseTypeRv'", RecyclerView.class);
    target.decorateTypeRv = Utils.findRequiredViewAsType(source, R.id.decorate_typ_rv, "field 'decorateTypeRv'", RecyclerView.class);
    target.orientationsRv = Utils.findRequiredViewAsType(source, R.id.orientations_rv, "field 'orientationsRv'", RecyclerView.class);
    target.supportingFacilitiesRv = Utils.findRequiredViewAsType(source, R.id.supporting_facilities_rv, "field 'supportingFacilitiesRv'", RecyclerView.class);
    target.houseFeatureRv = Utils.findRequiredViewAsType(source, R.id.house_feature_rv, "field 'houseFeatureRv'", RecyclerView.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.houseDesIndexTv = Utils.findRequiredViewAsType(source, R.id.house_des_index_tv, "field 'houseDesIndexTv'", TextView.class);
    target.xiaoquNameTv = Utils.findRequiredViewAsType(source, R.id.xiaoqu_name_tv, "field 'xiaoquNameTv'", TextView.class);
    // submit is bound only for its click, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // All six listeners call the same target.onViewClicked with the clicked view, so that method
    // can only tell them apart from the view it receives. The debouncing base class drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a field and a click target, so it is found once, cast to LinearLayout for
    // the field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.fangan_layout1, "field 'fanganLayout1' and method 'onViewClicked'");
    target.fanganLayout1 = Utils.castView(view, R.id.fangan_layout1, "field 'fanganLayout1'", LinearLayout.class);
    fanganLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This follows the same pattern as fangan_layout1: one lookup gives the field, the listener
    // and the kept reference.
    view = Utils.findRequiredView(source, R.id.fangan_layout2, "field 'fanganLayout2' and method 'onViewClicked'");
    target.fanganLayout2 = Utils.castView(view, R.id.fangan_layout2, "field 'fanganLayout2'", LinearLayout.class);
    fanganLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // area_layout is, like submit, bound only for its click.
    view = Utils.findRequiredView(source, R.id.area_layout, "method 'onViewClicked'");
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // village_tv becomes a TextView field and is also clickable.
    view = Utils.findRequiredView(source, R.id.village_tv, "field 'villageTv' and method 'onViewClicked'");
    target.villageTv = Utils.castView(view, R.id.village_tv, "field 'villageTv'", TextView.class);
    villageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_linear is the last click-bound view; it gets the same field, listener and kept
    // reference.
    view = Utils.findRequiredView(source, R.id.layout_linear, "field 'layoutLinear' and method 'onViewClicked'");
    target.layoutLinear = Utils.castView(view, R.id.layout_linear, "field 'layoutLinear'", LinearLayout.class);
    layoutLinearView = view;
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
    ReleaseSecondHouseFragment target = this.target;
    // A second unbind, or one after the target was cleared, fails here before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is marked as unbound even if a later
    // step throws.
    this.target = null;

    // Nulling every bound field means the fragment keeps no views after they are released.
    target.fanganLayout1 = null;
    target.fanganLayout2 = null;
    target.layoutLinear = null;
    target.areaTv = null;
    target.resourcesTv = null;
    target.commissionBargainingTv = null;
    target.commissionMethodCb1 = null;
    target.commissionMethodCb2 = null;
    target.commissionMethodEdit1 = null;
    target.commissionMethodEdit2 = null;
    target.villageTv = null;
    target.floorEt = null;
    target.louEt = null;
    target.dongEt = null;
    target.haoEt = null;
    target.qiEt = null;
    target.layoutTv = null;
    target.builtAreaSizeEt = null;
    target.innerAreaSizeEt = null;
    target.priceEt = null;
    target.shiEt = null;
    target.tingEt = null;
    target.weiEt = null;
    target.houseTitleEt = null;
    target.houseDesEt = null;
    target.picRv = null;
    target.picRv2 = null;
    target.houseTypeRv = null;
    target.decorateTypeRv = null;
    target.orientationsRv = null;
    target.supportingFacilitiesRv = null;
    target.houseFeatureRv = null;
    target.houseTitleIndexTv = null;
    target.houseDesIndexTv = null;
    target.xiaoquNameTv = null;

    // Removing each listener stops the view from holding the anonymous listener, which refers to
    // the fragment. The reference is dropped afterwards, so this step must come first.
    submitView.setOnClickListener(null);
    submitView = null;
    fanganLayout1View.setOnClickListener(null);
    fanganLayout1View = null;
    fanganLayout2View.setOnClickListener(null);
    fanganLayout2View = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    villageTvView.setOnClickListener(null);
    villageTvView = null;
    layoutLinearView.setOnClickListener(null);
    layoutLinearView = null;
  }
}
