/*
 * Fills the fields of a GdPop.ViewHolder with views found by resource id in an inflated layout,
 * and later releases them. The constructor binds all twenty-nine fields from the source view in
 * one pass. unbind nulls the same fields again. The binding holds the holder only between these
 * two calls, so unbind must come after construction and can succeed only once per binding.
 */
package com.ixsara.besthouse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class GdPop$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set in the constructor and set to null by unbind, which treats null as
   * the sign that unbinding already happened.
   */
  private GdPop.ViewHolder target;

  @UiThread
  public GdPop$ViewHolder_ViewBinding(GdPop.ViewHolder target, View source) {
    // Stored before any lookup so that unbind can later reach the same holder and clear the fields
    // set below.
    this.target = target;

    // Each lookup searches the source hierarchy for the id and returns it as the given class;
    // findRequiredViewAsType throws when the id is absent, and the quoted field name is used in
    // that error message. If a lookup throws, the fields before it stay set and the ones after it
    // stay unset.
    target.zxCb01 = Utils.findRequiredViewAsType(source, R.id.zx_cb_01, "field 'zxCb01'", CheckBox.class);
    target.zxCb02 = Utils.findRequiredViewAsType(source, R.id.zx_cb_02, "field 'zxCb02'", CheckBox.class);
    target.zxCb03 = Utils.findRequiredViewAsType(source, R.id.zx_cb_03, "field 'zxCb03'", CheckBox.class);
    target.cxCb01 = Utils.findRequiredViewAsType(source, R.id.cx_cb_01, "field 'cxCb01'", CheckBox.class);
    target.cxCb02 = Utils.findRequiredViewAsType(source, R.id.cx_cb_02, "field 'cxCb02'", CheckBox.class);
    target.cxCb03 = Utils.findRequiredViewAsType(source, R.id.cx_cb_03, "field 'cxCb03'", CheckBox.class);
    target.cxCb04 = Utils.findRequiredViewAsType(source, R.id.cx_cb_04, "field 'cxCb04'", CheckBox.class);
    target.cxCb05 = Utils.findRequiredViewAsType(source, R.id.cx_cb_05, "field 'cxCb05'", CheckBox.class);
    target.flCb01 = Utils.findRequiredViewAsType(source, R.id.fl_cb_01, "field 'flCb01'", CheckBox.class);
    target.flCb02 = Utils.findRequiredViewAsType(source, R.id.fl_cb_02, "field 'flCb02'", CheckBox.class);
    target.flCb03 = Utils.findRequiredViewAsType(source, R.id.fl_cb_03, "field 'flCb03'", CheckBox.class);
    target.flCb04 = Utils.findRequiredViewAsType(source, R.id.fl_cb_04, "field 'flCb04'", CheckBox.class);
    target.lcCb01 = Utils.findRequiredViewAsType(source, R.id.lc_cb_01, "field 'lcCb01'", CheckBox.class);
    target.lcCb02 = Utils.findRequiredViewAsType(source, R.id.lc_cb_02, "field 'lcCb02'", CheckBox.class);
    target.lcCb03 = Utils.findRequiredViewAsType(source, R.id.lc_cb_03, "field 'lcCb03'", CheckBox.class);
    // The eight plain cb boxes are looked up the same way; each lookup is independent, so their
    // order here does not matter.
    target.cb01 = Utils.findRequiredViewAsType(source, R.id.cb_01, "field 'cb01'", CheckBox.class);
    target.cb02 = Utils.findRequiredViewAsType(source, R.id.cb_02, "field 'cb02'", CheckBox.class);
    target.cb03 = Utils.findRequiredViewAsType(source, R.id.cb_03, "field 'cb03'", CheckBox.class);
    target.cb04 = Utils.findRequiredViewAsType(source, R.id.cb_04, "field 'cb04'", CheckBox.class);
    target.cb05 = Utils.findRequiredViewAsType(source, R.id.cb_05, "field 'cb05'", CheckBox.class);
    target.cb06 = Utils.findRequiredViewAsType(source, R.id.cb_06, "field 'cb06'", CheckBox.class);
    target.cb07 = Utils.findRequiredViewAsType(source, R.id.cb_07, "field 'cb07'", CheckBox.class);
    target.cb08 = Utils.findRequiredViewAsType(source, R.id.cb_08, "field 'cb08'", CheckBox.class);
    // The remaining six fields are bound with their own types, so the layout must hold a TextView,
    // two EditTexts, a LinearLayout and two Buttons under these ids or the lookup fails.
    target.popupTitleName = Utils.findRequiredViewAsType(source, R.id.popup_title_name, "field 'popupTitleName'", TextView.class);
    target.minPriceEt = Utils.findRequiredViewAsType(source, R.id.minPrice_et, "field 'minPriceEt'", EditText.class);
    target.maxPriceEt = Utils.findRequiredViewAsType(source, R.id.maxPrice_et, "field 'maxPriceEt'", EditText.class);
    target.popupLinearLayout = Utils.findRequiredViewAsType(source, R.id.popup_linearLayout, "field 'popupLinearLayout'", LinearLayout.class);
    target.popupClearButton = Utils.findRequiredViewAsType(source, R.id.popup_clear_button, "field 'popupClearButton'", Button.class);
    target.popupSureButton = Utils.findRequiredViewAsType(source, R.id.popup_sure_button, "field 'popupSureButton'", Button.class);
  }

  /**
   * CallSuper requires any override to call this method so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the holder's fields are still reachable.
    GdPop.ViewHolder target = this.target;
    // A second call finds null here and throws, because the first call already cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views; any later use of these
    // fields through the holder gets a NullPointerException.
    target.zxCb01 = null;
    target.zxCb02 = null;
    target.zxCb03 = null;
    target.cxCb01 = null;
    target.cxCb02 = null;
    target.cxCb03 = null;
    target.cxCb04 = null;
    target.cxCb05 = null;
    target.flCb01 = null;
    target.flCb02 = null;
    target.flCb03 = null;
    target.flCb04 = null;
    target.lcCb01 = null;
    target.lcCb02 = null;
    target.lcCb03 = null;
    target.cb01 = null;
    target.cb02 = null;
    target.cb03 = null;
    target.cb04 = null;
    target.cb05 = null;
    target.cb06 = null;
    target.cb07 = null;
    target.cb08 = null;
    target.popupTitleName = null;
    target.minPriceEt = null;
    target.maxPriceEt = null;
    target.popupLinearLayout = null;
    target.popupClearButton = null;
    target.popupSureButton = null;
  }
}
