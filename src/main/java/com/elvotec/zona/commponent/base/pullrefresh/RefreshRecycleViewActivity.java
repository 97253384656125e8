package com.elvotec.zona.commponent.base.pullrefresh;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * A paged list screen. The layout also holds the list (id content_rv). Pulling down calls
 * refresh(pageSize) for page 0; pulling up at the end calls loadMore(pageIndex, pageSize) for the
 * next page. Each load ends with onLoadSuccess(page) (page 0 replaces mData, later pages are added;
 * a page shorter than mCountPerPage is the last) or onLoadFailed.
 */
public abstract class RefreshRecycleViewActivity<T> extends PullToRefreshBaseActivity<PageListDto<T>> {
    protected int mCountPerPage = 10;
    protected ArrayList<T> mData = new ArrayList<>();
    protected PullToRefreshRecycleAdapter<T> mAdapter;
    protected RecyclerView mContentRv;
    private int mPageIndex;
    private int mLoadingPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.commponent_refresh_recycle_view;
    }

    protected abstract PullToRefreshRecycleAdapter<T> onCreateAdapter(Context context);

    protected abstract void refresh(int pageSize);

    protected abstract void loadMore(int pageIndex, int pageSize);

    protected RecyclerView.LayoutManager forLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * The list's decoration, or null for none.
     */
    protected RecyclerView.ItemDecoration forItemDecoration() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentRv = findViewById(R.id.content_rv);
        mAdapter = onCreateAdapter(this);
        mAdapter.setList(mData);
        PullRefreshState.setUpList(mContentRv, forLayoutManager(), forItemDecoration(), mAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadingPage = mPageIndex + 1;
                loadMore(mLoadingPage, mCountPerPage);
            }
        });
    }

    @Override
    protected void refresh() {
        mLoadingPage = 0;
        refresh(mCountPerPage);
    }

    protected PageListDto<T> obtainPageListDto() {
        return new PageListDto<>();
    }

    @Override
    protected void onLoadSuccess(PageListDto<T> page) {
        boolean more = PullRefreshState.merge(mData, page, mLoadingPage == 0, mCountPerPage);
        mPageIndex = mLoadingPage;
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadMore(more);
        super.onLoadSuccess(page);
    }

    @Override
    protected void onCacheLoaded(PageListDto<T> cacheData) {
        PullRefreshState.merge(mData, cacheData, true, mCountPerPage);
        mAdapter.notifyDataSetChanged();
        super.onCacheLoaded(cacheData);
    }

    @Override
    protected boolean isDataEmpty() {
        return mData.isEmpty();
    }

    /**
     * Reloads from page 0: scrollToTop first shows the list's top, showLoading shows the loading
     * state while the list is empty.
     */
    public void triggerRefresh(boolean scrollToTop, boolean showLoading) {
        if (scrollToTop) {
            mContentRv.scrollToPosition(0);
        }
        if (showLoading && mData.isEmpty()) {
            mState.showLoading();
        }
        mSmartRefreshLayout.autoRefresh();
    }
}
