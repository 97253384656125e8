package com.ixsara.besthouse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.view.RoundImageView;

/** Binds TwoLevelCommentActivity's views and clicks by id (the form ButterKnife generates). */
public class TwoLevelCommentActivity_ViewBinding implements Unbinder {
  private TwoLevelCommentActivity target;

  private View wanchengOkView;

  @UiThread
  public TwoLevelCommentActivity_ViewBinding(TwoLevelCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoLevelCommentActivity_ViewBinding(final TwoLevelCommentActivity target, View source) {
    this.target = target;

    View view;
    target.give = Utils.findRequiredViewAsType(source, R.id.give, "field 'give'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.huifuTv = Utils.findRequiredViewAsType(source, R.id.huifu_tv, "field 'huifuTv'", TextView.class);
    target.avatar02 = Utils.findRequiredViewAsType(source, R.id.avatar02, "field 'avatar02'", RoundImageView.class);
    target.likesNumberTv = Utils.findRequiredViewAsType(source, R.id.likesNumber_tv, "field 'likesNumberTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.images01 = Utils.findRequiredViewAsType(source, R.id.images01, "field 'images01'", ImageView.class);
    target.images02 = Utils.findRequiredViewAsType(source, R.id.images02, "field 'images02'", ImageView.class);
    target.images03 = Utils.findRequiredViewAsType(source, R.id.images03, "field 'images03'", ImageView.class);
    target.newPwdEditText = Utils.findRequiredViewAsType(source, R.id.newPwd_editText, "field 'newPwdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wancheng_ok, "field 'wanchengOk' and method 'onViewClicked'");
    target.wanchengOk = Utils.castView(view, R.id.wancheng_ok, "field 'wanchengOk'", TextView.class);
    wanchengOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imagesLl = Utils.findRequiredViewAsType(source, R.id.images_ll, "field 'imagesLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoLevelCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.give = null;
    target.avatar = null;
    target.userTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.huifuTv = null;
    target.avatar02 = null;
    target.likesNumberTv = null;
    target.mRecyclerView = null;
    target.images01 = null;
    target.images02 = null;
    target.images03 = null;
    target.newPwdEditText = null;
    target.wanchengOk = null;
    target.imagesLl = null;

    wanchengOkView.setOnClickListener(null);
    wanchengOkView = null;
  }
}
