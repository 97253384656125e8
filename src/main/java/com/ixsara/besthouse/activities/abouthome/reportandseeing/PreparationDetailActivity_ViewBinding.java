/*
 * Connects PreparationDetailActivity's annotated view fields and its onViewClicked handler to the
 * views under a root view. The constructor finds each id, casts the view to the field's type and
 * assigns it. It then puts debounced click listeners on submit_bt and phone_layout, and both
 * forward to the same handler, which tells the two apart by id. unbind() undoes this by nulling
 * every field and clearing both listeners; a second call throws IllegalStateException.
 */
package com.ixsara.besthouse.activities.abouthome.reportandseeing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.elvotec.zona.commponent.views.CommonListItemView;

public class PreparationDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private PreparationDetailActivity target;

	/**
	 * Keeps the clickable views so unbind can still clear their listeners after the activity's
	 * fields are nulled.
	 */
	private View view2131755633;
	private View view2131755624;

	@UiThread
	public PreparationDetailActivity_ViewBinding(PreparationDetailActivity target) {
		// Uses the window's decor view as the root, so it must run after the content view is set,
		// or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PreparationDetailActivity_ViewBinding(final PreparationDetailActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, quoting the given description, if the id is missing or the
		// view has the wrong type.
		target.nameSexTv = Utils.findRequiredViewAsType(source, R.id.name_sex_tv, "field 'nameSexTv'", TextView.class);
		target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
		target.gradeCiv = Utils.findRequiredViewAsType(source, R.id.grade_civ, "field 'gradeCiv'", CommonListItemView.class);
		target.addrTv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addrTv'", TextView.class);
		target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
		target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
		// The connector lines are kept as plain View, so no cast is done.
		target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
		target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
		target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
		target.signLine = Utils.findRequiredView(source, R.id.sign_line, "field 'signLine'");
		target.signIv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
		target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
		target.settlementLine = Utils.findRequiredView(source, R.id.settlement_line, "field 'settlementLine'");
		target.settlementIv = Utils.findRequiredViewAsType(source, R.id.settlement_iv, "field 'settlementIv'", ImageView.class);
		target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
		target.progressLogLayout = Utils.findRequiredViewAsType(source, R.id.progress_log_layout, "field 'progressLogLayout'", LinearLayout.class);
		target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
		target.addCustomerDynamic = Utils.findRequiredViewAsType(source, R.id.add_customer_dynamic, "field 'addCustomerDynamic'", CommonListItemView.class);
		target.customerDynamicRv = Utils.findRequiredViewAsType(source, R.id.customer_dynamic_rv, "field 'customerDynamicRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submit_bt' and method 'onViewClicked'");
		target.submit_bt = Utils.castView(view, R.id.submit_bt, "field 'submit_bt'", Button.class);
		view2131755633 = view;
		// The debouncing listener suppresses rapid repeat taps, so a quick double tap starts
		// TakeLookActivity once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
		target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
		view2131755624 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The field is copied and then nulled before anything is cleared, so a second call hits
		// the null check.
		PreparationDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameSexTv = null;
		target.phoneTv = null;
		target.gradeCiv = null;
		target.addrTv = null;
		target.lookIv = null;
		target.lookTv = null;
		target.buyLine = null;
		target.buyIv = null;
		target.buyTv = null;
		target.signLine = null;
		target.signIv = null;
		target.signTv = null;
		target.settlementLine = null;
		target.settlementIv = null;
		target.settlementTv = null;
		target.progressLogLayout = null;
		target.progressLayout = null;
		target.addCustomerDynamic = null;
		target.customerDynamicRv = null;
		target.submit_bt = null;
		target.phoneLayout = null;

		// Removing the listeners drops their references to the activity held by the views.
		view2131755633.setOnClickListener(null);
		view2131755633 = null;
		view2131755624.setOnClickListener(null);
		view2131755624 = null;
	}
}
