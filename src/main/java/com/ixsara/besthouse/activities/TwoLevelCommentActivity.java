/*
 * Shows one first-level review passed in the launching Intent, with its text, avatar, up to three
 * images and like state, plus its list of second-level replies fetched from the server, and lets
 * the user toggle a like and post a reply. onCreate binds the views and calls initViews, which
 * reads the review. setData then fills the header, wires the like button and calls getInfo, which
 * hands the fetched replies to setListAdapter. Sending a reply goes through onViewClicked and
 * ReleaseInfo, and a successful post calls getInfo again with mId so the list is rebuilt. Touch
 * dispatch hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.ixsara.besthouse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.recycleradapter.TwoLevelCommentAdapter;
import com.ixsara.besthouse.config.C;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.ReviewListInfo;
import com.ixsara.besthouse.model.TwoLevelCommentInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.view.RoundImageView;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;
import java.util.List;

public class TwoLevelCommentActivity extends BaseActivity {
    @BindView(R.id.give)
    ImageView give;
    @BindView(R.id.avatar)
    RoundImageView avatar;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.huifu_tv)
    TextView huifuTv;
    @BindView(R.id.avatar02)
    RoundImageView avatar02;
    @BindView(R.id.likesNumber_tv)
    TextView likesNumberTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.images01)
    ImageView images01;
    @BindView(R.id.images02)
    ImageView images02;
    @BindView(R.id.images03)
    ImageView images03;
    @BindView(R.id.newPwd_editText)
    EditText newPwdEditText;
    @BindView(R.id.wancheng_ok)
    TextView wanchengOk;
    @BindView(R.id.images_ll)
    LinearLayout imagesLl;
    /**
     * The review being shown. It is not changed after loading, so the like handler always computes
     * the count from its original like count and original like state.
     */
    ReviewListInfo mReviewListInfo;
    /**
     * Current like state: 1 liked, 0 not. It starts from the review's getGive value and is flipped
     * by each successful like request; any other value leaves the icon as the layout set it and
     * makes the success handler change nothing.
     */
    int isGive;
    /**
     * Review id, set in setData and used for loading and posting replies; it stays 0 when no
     * review was passed in.
     */
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twolevel_comment);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText returns false, so the keyboard is
        // left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a box at left 100 and width 200 gives right 300, and
            // a tap at x 100 or x 300 counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 重写该方法后，点击输入框以外的区域会自动隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden only on ACTION_DOWN, before normal dispatch, so the tap still
        // reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to the activity's onTouchEvent when
        // nothing there consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);

    }

    private void initViews() {
        Intent intent = getIntent();
        // When the "data" extra is missing, only a toast appears and the views keep their layout
        // defaults; no replies are loaded.
        mReviewListInfo = intent.getParcelableExtra("data");
        AppTitleBar appTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
        appTitleBar.setTitle("评论详情");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        if (mReviewListInfo != null) {
            setData();
        } else {
            C.showToastShort(getApplicationContext(), "mReviewListInfo为空");
        }


    }

    private void setData() {
        isGive = mReviewListInfo.getGive();

        // Only the values 1 and 0 change the initial icon.
        if (isGive == 1) {
            give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
        }
        if (isGive == 0) {
            give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
        }
        userTv.setText(mReviewListInfo.getUser());
        timeTv.setText(mReviewListInfo.getTime());
        contentTv.setText(mReviewListInfo.getContent());
        // Appending "" turns the int into text; setText with a bare int would look it up as a
        // string resource id.
        likesNumberTv.setText(mReviewListInfo.getLikesNumber() + "");
        // The stored avatar path is appended to Config.imgUrl, and the placeholder shows while the
        // image loads.
        Glide.with(this).load(Config.imgUrl + mReviewListInfo.getAvatar()).apply(new RequestOptions()
                .placeholder(R.drawable.place_logo)).into(avatar);


        //点赞
        give.setOnClickListener(v -> sendRequest(CommonServiceFactory.getInstance().commonService().twoLevelLikes(Config.user_id, mReviewListInfo.getId()), r -> {
            // The icon, isGive and the count toggle on each success. The count is the initial
            // count without this user's initial like, plus one when currently liked.
            if (isGive == 1) {
                isGive = 0;
                give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
                // Example: with an original count of 10 that included this user's like, unliking
                // shows 9 and liking again shows 10; with 10 and no original like, liking shows 11
                // and unliking shows 10.
                likesNumberTv.setText((mReviewListInfo.getLikesNumber() - mReviewListInfo.getGive()) + "");

            } else if (isGive == 0) {
                isGive = 1;
                give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
                likesNumberTv.setText((mReviewListInfo.getLikesNumber() - mReviewListInfo.getGive() + 1) + "");
            }
        }, e -> ToastUtil.showToast(TwoLevelCommentActivity.this, ((TaskException) e).getDesc())));


        //展示多张图片
        List<String> images = mReviewListInfo.getImages();
        // Sizes 1, 2 and 3 fill that many of images01 to images03 in list order; an empty list
        // hides the whole image row.
        int size = images.size();
        if (size > 0) {
            imagesLl.setVisibility(View.VISIBLE);
            if (size == 1) {
                images01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(0)).into(images01);

            }
            if (size == 2) {
                images01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(0)).into(images01);

                images02.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(1)).into(images02);

            }
            if (size == 3) {
                images01.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(0)).into(images01);

                images02.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(1)).into(images02);

                images03.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(Config.imgUrl + images.get(2)).into(images03);
            }
        } else {
            imagesLl.setVisibility(View.GONE);
        }

        // mId is set only here, so every later reply load and post uses this review's id.
        mId = mReviewListInfo.getId();
        getInfo(mId);

    }

    /**
     * 获得 全部回复(共0条)信息
     */
    private void getInfo(int id) {
        sendRequest(CommonServiceFactory.getInstance().commonService().getTwoLevelComment(id), r -> {
            ArrayList<TwoLevelCommentInfo> data = r.data;
            // An empty result leaves the reply header and list as they were, so a count shown
            // earlier stays on screen.
            if (data.size() != 0) {
                //显示回复条数
                huifuTv.setText("全部回复(共" + data.size() + "条)");
                setListAdapter(data);
            }
        }, e -> {
            e.printStackTrace();
        });
    }

    private void setListAdapter(ArrayList<TwoLevelCommentInfo> data) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each call builds a new layout manager and adapter, so a reload after posting replaces
        // the previous list instead of appending to it; convert fills each row's user, avatar,
        // content and time.
        TwoLevelCommentAdapter homeTwoLevelCommentAdapter = new TwoLevelCommentAdapter(this, R.layout.item_towlevel, data) {

            @Override
            protected void convert(BaseViewHolder holder, Object bean, int position) {
                TwoLevelCommentInfo item = (TwoLevelCommentInfo) bean;
                holder.setText(R.id.user_tv, item.getUser());
                holder.setGlideImageView(R.id.avatar, Config.imgUrl + item.getAvatar());
                holder.setText(R.id.content_tv, item.getContent());
                holder.setText(R.id.time_tv, item.getTime());
            }
        };
        mRecyclerView.setAdapter(homeTwoLevelCommentAdapter);
        homeTwoLevelCommentAdapter.notifyDataSetChanged();
        // The item click listener is registered but does nothing.
        homeTwoLevelCommentAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {

            }
        });

    }

    /**
     * 二级评论提交
     */
    private void ReleaseInfo(int id, String trim) {
        // Arguments go in the order user id, reply text, review id.
        sendRequest(CommonServiceFactory.getInstance().commonService().twoLevelComment(Config.user_id, trim, id), r -> {
            C.showToastShort(getApplicationContext(), "评论成功");
            // After a successful post the input is emptied and its hint reset, then getInfo(mId)
            // reloads the replies so the new one and the updated count appear.
            newPwdEditText.setText("");
            newPwdEditText.setHint("说点什么吧~");
            getInfo(mId);

        }, e -> {
            // On failure the typed text stays in the box so it can be sent again.
            C.showToastShort(getApplicationContext(), "评论失败");
        });
    }

    @OnClick(R.id.wancheng_ok)
    public void onViewClicked() {
        String trim = newPwdEditText.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected with a toast
        // instead of being posted.
        if (!trim.equals("")) {
            ReleaseInfo(mId, trim);
        } else {
            C.showToastShort(getApplicationContext(), "评论内容不能为空");
        }

    }
}
