/*
 * Shows stores in a pull-to-refresh list built on RefreshRecycleViewActivity. refresh() and
 * loadMore() are the paging hooks it overrides: each asks storeList for one slice of stores and
 * reports the result through onLoadSuccess or onLoadFailed. The search box does not filter
 * locally. Its search action triggers a refresh, and every request reads searchEt afresh.
 * StoreAdapter turns each store into a row and opens MenDianDetailActivity for the tapped one.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.RefreshRecycleViewActivity;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.utils.ActivityUtils;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.elvotec.zona.commponent.views.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 门店列表: the stores an agent without a store can bind to, a page at a time, searched by the
 * store's name or code; a store opens its detail, where the agent applies to join it.
 */
public class MenDianListActivity extends RefreshRecycleViewActivity<storeListBean.InfoBean> {
    /**
     * Filled by ButterKnife.bind in onCreate(). The refresh itself is started through the base
     * class's mSmartRefreshLayout, not through the smartRefreshLayout field bound here.
     */
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.myToolbar2)
    Toolbar myToolbar2;
    @BindView(R.id.content_rv)
    EmptyRecyclerView contentRv;
    @BindView(R.id.empty)
    CommonEmptyView empty;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MenDianListActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_men_dian_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate because this class never calls setContentView itself. The
        // views it looks up must come from the layout the base class sets up from
        // getLayoutResId().
        ButterKnife.bind(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the EditText's default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // The keyboard is hidden first so the list is visible while it reloads.
                ActivityUtils.hideKeyBoard(MenDianListActivity.this);
                // The new query takes effect because loadMore reads searchEt on every request;
                // nothing is stored when search is pressed.
                mSmartRefreshLayout.autoRefresh();
                return true;
            }
        });
    }

    @OnClick(R.id.back_frameLayout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected PullToRefreshRecycleAdapter<storeListBean.InfoBean> onCreateAdapter(Context context) {
        // The base class gets its rows from StoreAdapter below.
        return new StoreAdapter();
    }

    @Override
    protected void refresh(int pageSize) {
        // A refresh is simply the first page: pageIndex 0 gives an offset of 0.
        loadMore(0, pageSize);
    }

    /**
     * The fourth storeList argument is an offset, not a page number. For example, pageIndex 2 with
     * pageSize 20 asks for stores from position 40 on.
     */
    @Override
    protected void loadMore(int pageIndex, int pageSize) {
        // the search text is sent with every page, so paging keeps the filter
        sendRequest(CommonServiceFactory.getInstance().commonService()
                        .storeList(Config.user_id, searchEt.getText().toString().trim(), pageSize, pageIndex * pageSize),
                response -> {
                    storeListBean stores = (storeListBean) response.data;
                    // When the response has no data or no info list, the page from
                    // obtainPageListDto is passed on with whatever dataList it already had.
                    PageListDto<storeListBean.InfoBean> page = obtainPageListDto();
                    if (stores != null && stores.getInfo() != null) {
                        // The stores are copied into a new ArrayList before the page goes to the
                        // base class.
                        page.dataList = new ArrayList<>(stores.getInfo());
                    }
                    onLoadSuccess(page);
                },
                e -> onLoadFailed(e));
    }

    /**
     * An inner class rather than a static one, so it can use the activity as the context for
     * inflating rows and launching the detail screen.
     */
    class StoreAdapter extends PullToRefreshRecycleAdapter<storeListBean.InfoBean> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to
            // its parent.
            return new StoreHolder(LayoutInflater.from(MenDianListActivity.this).inflate(R.layout.item_men_dian_list, parent, false));
        }

        /**
         * onCreateViewHolder above returns only StoreHolder, and the cast in onBindViewHolder
         * relies on that.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((StoreHolder) holder).bind(getItem(position));
        }

        class StoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleTv;
            TextView numberTv;
            TextView companyTv;
            /**
             * The store last bound to this holder. A recycled holder is given a new store on each
             * bind, so a tap opens the store the row currently shows.
             */
            storeListBean.InfoBean store;

            StoreHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.title_tv);
                numberTv = itemView.findViewById(R.id.mdm_tv);
                companyTv = itemView.findViewById(R.id.ssgs_tv);
                // The listener is set once per holder, not once per bind; it reads store at the
                // moment of the click.
                itemView.setOnClickListener(this);
            }

            void bind(storeListBean.InfoBean store) {
                this.store = store;
                titleTv.setText(store.getTitle());
                // Only the number gets a label prefix; the title and company are shown as they
                // arrive.
                numberTv.setText("门店码：" + store.getNumber());
                companyTv.setText(store.getCompany());
            }

            @Override
            public void onClick(View v) {
                // Passes the bound store object itself to the detail screen.
                MenDianDetailActivity.launch(MenDianListActivity.this, store);
            }
        }
    }
}
