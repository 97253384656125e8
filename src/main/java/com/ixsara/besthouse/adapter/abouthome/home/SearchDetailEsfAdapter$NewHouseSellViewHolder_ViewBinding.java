/*
 * Looks up four views of a holder by id and stores them in its fields, then sets those fields back
 * to null on unbind. The constructor must run before unbind, and unbind can succeed only once
 * because it drops its reference to the holder.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class SearchDetailEsfAdapter$NewHouseSellViewHolder_ViewBinding implements Unbinder {
    private SearchDetailEsfAdapter.NewHouseSellViewHolder target;

    /**
     * Each lookup searches source by id and casts the view to the named type. The quoted field
     * name goes into the failure message when the view is missing.
     */
    @UiThread
    public SearchDetailEsfAdapter$NewHouseSellViewHolder_ViewBinding(SearchDetailEsfAdapter.NewHouseSellViewHolder target, View source) {
        this.target = target;

        target.iconTv02 = Utils.findRequiredViewAsType(source, R.id.icon_tv02, "field 'iconTv02'", TextView.class);

        target.houseNameTextView02 = Utils.findRequiredViewAsType(source, R.id.houseName_textView02, "field 'houseNameTextView02'", TextView.class);
        target.iconTv0101 = Utils.findRequiredViewAsType(source, R.id.icon_tv0101, "field 'iconTv0101'", TextView.class);
        target.zfTraitLinear = Utils.findRequiredViewAsType(source, R.id.zf_trait_linear, "field 'zfTraitLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDetailEsfAdapter.NewHouseSellViewHolder target = this.target;
        // A second call finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconTv02 = null;

        target.houseNameTextView02 = null;
        target.iconTv0101 = null;
        target.zfTraitLinear = null;
    }
}
