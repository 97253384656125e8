/*
 * ButterKnife binder for ReviewHouseActivity. The constructor looks up each required view in the
 * source view and assigns it into the activity's fields, then wires the submit button to
 * onViewClicked through a debouncing click listener. unbind reverses this by clearing those fields
 * and removing the listener.
 */
package com.ixsara.besthouse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ReviewHouseActivity_ViewBinding implements Unbinder {
  private ReviewHouseActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View btnTjView;

  @UiThread
  public ReviewHouseActivity_ViewBinding(ReviewHouseActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewHouseActivity_ViewBinding(final ReviewHouseActivity target, View source) {
    this.target = target;

    target.houseDesEt = Utils.findRequiredViewAsType(source, R.id.house_des_et, "field 'houseDesEt'", EditText.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.houseTitleIndexTv = Utils.findRequiredViewAsType(source, R.id.house_title_index_tv, "field 'houseTitleIndexTv'", TextView.class);
    target.commissionBargainingTv = Utils.findRequiredViewAsType(source, R.id.commissionBargaining_tv, "field 'commissionBargainingTv'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tj, "field 'btnTj' and method 'onViewClicked'");
    target.btnTj = Utils.castView(view, R.id.btn_tj, "field 'btnTj'", Button.class);
    btnTjView = view;
    // The debouncing listener ignores rapid repeated taps, which limits duplicate submissions of
    // the same review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewHouseActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseDesEt = null;
    target.picRv = null;
    target.houseTitleIndexTv = null;
    target.commissionBargainingTv = null;
    target.btnTj = null;

    btnTjView.setOnClickListener(null);
    btnTjView = null;
  }
}
