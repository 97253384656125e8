/*
 * Shows the reviews of one house for the current user, lets them like or unlike each review, open
 * a review's reply screen, or start writing a new review. onCreate binds the views, reads the
 * house id and type from the launching Intent, and then requests the review list. A non-empty
 * reply builds the list adapter. Each row's like button sends its own request and updates that
 * row's item and views only after the server answers. The house id and type are forwarded
 * unchanged to the review-writing screen.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.recycleradapter.HousingReviewAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.ReviewListInfo;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.BaseViewHolder;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;
import java.util.List;

public class HousingReviewActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Holds the list from the last successful reply. The same object is passed to the adapter, so
     * the row-click handler can look up a row's item by position.
     */
    private ArrayList<ReviewListInfo> data;
    private HousingReviewAdapter homeFragmentAdapter;
    /**
     * Comes from the "house_id" extra and is sent with the review-list request. It stays 0 until
     * initViews runs, and becomes -1 if the extra is missing.
     */
    private int houseId;
    /**
     * Only read to be forwarded to the review-writing screen.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housing_review);
        ButterKnife.bind(this);
        // Must run before getInfo, because it fills houseId. Without it, the request would send
        // the field's default of 0.
        initViews();
        getInfo();
    }


    /**
     * Runs asynchronously and handles its result in the callbacks. A null or empty list skips
     * setAapter, so the RecyclerView gets no adapter and stays blank. A failure only prints the
     * stack trace and shows the user nothing.
     */
    private void getInfo() {
        sendRequest(CommonServiceFactory.getInstance().commonService().reviewList(houseId, Config.user_id),
                r ->
                {

                    data = (ArrayList<ReviewListInfo>) r.data;
                    if (data != null && data.size() != 0) {
                        setAapter(data);
                    }


                },
                e ->
                {
                    e.printStackTrace();
                }
        );

    }


    /**
     * Each call installs a new layout manager and adapter, replacing any previous ones.
     */
    private void setAapter(ArrayList<ReviewListInfo> data) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        homeFragmentAdapter = new HousingReviewAdapter(this, R.layout.item_housing_review, data) {
            // isGive is one field shared by every row this adapter binds, not per item, and is only
            // read while binding. A like click reads and updates the clicked row's item.
            int isGive;

            // Binds one review row. The numeric counts are turned into text by concatenating them
            // with an empty string.
            @Override
            protected void convert(BaseViewHolder holder, Object bean, int position) {
                ReviewListInfo item = (ReviewListInfo) bean;

                holder.setText(R.id.user_tv, item.getUser());
                // Avatar and review-image paths are relative; each is appended to Config.imgUrl to
                // form the address that gets loaded.
                holder.setGlideImageView(R.id.avatar, Config.imgUrl + item.getAvatar());
                holder.setText(R.id.content_tv, item.getContent());
                holder.setText(R.id.time_tv, item.getTime());
                holder.setText(R.id.houseCommentCount_tv, "" + item.getCommentNumber());
                holder.setText(R.id.likesNumber_tv, "" + item.getLikesNumber());

                LinearLayout imagesLl = holder.getView().findViewById(R.id.images_ll);
                ImageView images01 = holder.getView().findViewById(R.id.images01);
                ImageView images02 = holder.getView().findViewById(R.id.images02);
                ImageView images03 = holder.getView().findViewById(R.id.images03);
                List<String> images = item.getImages();
                // Only sizes 1 to 3 load images; a list of 4 or more keeps the container visible
                // but sets no image. All slots are hidden first, so a recycled row does not keep a
                // previous row's pictures.
                int size = images.size();
                images01.setVisibility(View.GONE);
                images02.setVisibility(View.GONE);
                images03.setVisibility(View.GONE);
                if (size > 0) {
                    imagesLl.setVisibility(View.VISIBLE);
                    if (size == 1) {
                        images01.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images01, Config.imgUrl + images.get(0));
                    }
                    if (size == 2) {
                        images01.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images01, Config.imgUrl + images.get(0));
                        images02.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images02, Config.imgUrl + images.get(1));
                    }
                    if (size == 3) {
                        images01.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images01, Config.imgUrl + images.get(0));
                        images02.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images02, Config.imgUrl + images.get(1));
                        images03.setVisibility(View.VISIBLE);
                        holder.setGlideImageView(R.id.images03, Config.imgUrl + images.get(2));
                    }
                } else {
                    imagesLl.setVisibility(View.GONE);
                }//是否点赞
                // A value of 1 shows the red icon and 0 the plain one. Any other value sets
                // neither, so a recycled view keeps whatever icon its previous row left.
                isGive = item.getGive();
                ImageView give = holder.getView().findViewById(R.id.give);
                if (isGive == 1) {
                    give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
                }
                if (isGive == 0) {
                    give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
                }
                // A new listener is attached on every bind, so it always captures the item and
                // holder of the row currently shown.
                give.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same request is sent whether the review is liked or not; the local
                        // state flips only on success. Example: give 1 with 5 likes becomes give 0
                        // with 4 likes and the plain icon.
                        sendRequest(CommonServiceFactory.getInstance().commonService().twoLevelLikes(Config.user_id, item.getId()),
                                r ->
                                {
                                    // Both branches store the new like state and count in the
                                    // item, which a later bind and the reply screen read back.
                                    if (item.getGive() == 1) {
                                        item.setGive(0);
                                        item.setLikesNumber(item.getLikesNumber() - 1);
                                        give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan));
                                    } else if (item.getGive() == 0) {
                                        item.setGive(1);
                                        item.setLikesNumber(item.getLikesNumber() + 1);
                                        give.setImageDrawable(getResources().getDrawable(R.drawable.ic_dianzan_red));
                                    }
                                    holder.setText(R.id.likesNumber_tv, "" + item.getLikesNumber());

                                },
                                e ->
                                {
                                    // On failure the item, icon and count stay unchanged, and the
                                    // error's description is shown as a toast.
                                    ToastUtil.showToast(HousingReviewActivity.this, ((TaskException) e).getDesc());
                                }
                        );

                    }
                });

            }
        };
        mRecyclerView.setAdapter(homeFragmentAdapter);
        // A row click parcels that row's review under the key "data" and opens
        // TwoLevelCommentActivity with it.
        homeFragmentAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            private ReviewListInfo reviewListInfo;

            @Override
            public void onItemClickListner(View v, int position) {
                // If the list is null or empty, reviewListInfo keeps the value from the previous
                // click, which is null on the first click.
                if (data != null && data.size() != 0) {
                    reviewListInfo = data.get(position);

                }
                Intent i1 = new Intent(HousingReviewActivity.this, TwoLevelCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", reviewListInfo);
                i1.putExtras(bundle);
                startActivity(i1);
            }
        });

    }

    /**
     * Sets the title bar and its back action, which finishes this screen. It also reads the extras
     * that getInfo and onViewClicked rely on.
     */
    private void initViews() {
        AppTitleBar appTitleBar = findViewById(R.id.titlebar);
        appTitleBar.setTitle("房源点评");
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        //获取数据
        houseId = getIntent().getIntExtra("house_id", -1);
        type = getIntent().getIntExtra("type", -1);
    }


    /**
     * Opens ReviewHouseActivity with the same house_id and type extras this screen received.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        //提交点评
        Intent i1 = new Intent(this, ReviewHouseActivity.class);
        i1.putExtra("house_id", houseId);
        i1.putExtra("type", type);
        startActivity(i1);
    }
}
