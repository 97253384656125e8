/*
 * Turns the pull-to-refresh fragment base into a paged list. Pulling down loads page 0, pulling up
 * loads the page after the last one merged, and each answer is merged into mData, which the
 * adapter shows directly. mLoadingPage holds the page the pending request is for, and mPageIndex
 * holds the last page merged; onLoadSuccess uses the first to choose between replacing and
 * appending. Subclasses supply the adapter and both load calls, and end each load with
 * onLoadSuccess or onLoadFailed.
 */
package com.elvotec.zona.commponent.base.pullrefresh;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * The fragment form of RefreshRecycleViewActivity (same paging rules).
 */
public abstract class RefreshRecycleViewFragment<T> extends PllToRefreshBaseFragment<PageListDto<T>> {
    /**
     * The page size passed to both load calls; a page with fewer rows than this turns loading more
     * off.
     */
    protected int mCountPerPage = 10;
    protected ArrayList<T> mData = new ArrayList<>();
    protected PullToRefreshRecycleAdapter<T> mAdapter;
    protected RecyclerView mContentRv;
    /**
     * Starts at 0, so the first pull up asks for page 1.
     */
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
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration forItemDecoration() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call sets mSmartRefreshLayout, which the load-more listener below needs.
        super.onViewCreated(view, savedInstanceState);
        mContentRv = view.findViewById(R.id.content_rv);
        mAdapter = onCreateAdapter(getActivity());
        // The adapter is given mData itself, so merging into mData and then calling
        // notifyDataSetChanged is all an update needs.
        mAdapter.setList(mData);
        PullRefreshState.setUpList(mContentRv, forLayoutManager(), forItemDecoration(), mAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After pages 0 and 1 have merged, mPageIndex is 1, so this asks for page 2.
                // mPageIndex only moves forward when a page succeeds, so after a failure the next
                // pull up asks for the same page again.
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
        // With mCountPerPage 10, a page 0 of 10 rows replaces mData and leaves loading more on. A
        // later page of 4 rows is added to the end and turns it off.
        boolean more = PullRefreshState.merge(mData, page, mLoadingPage == 0, mCountPerPage);
        mPageIndex = mLoadingPage;
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadMore(more);
        super.onLoadSuccess(page);
    }

    @Override
    protected boolean isDataEmpty() {
        // Emptiness is judged on the whole merged list, so an empty later page does not bring up
        // "no data" while earlier rows are shown.
        return mData.isEmpty();
    }

    /**
     * As RefreshRecycleViewActivity.triggerRefresh.
     */
    public void triggerRefresh(boolean scrollToTop, boolean showLoading) {
        if (scrollToTop) {
            mContentRv.scrollToPosition(0);
        }
        // The loading state only covers an empty list; when rows are present, the pull header
        // alone shows the refresh.
        if (showLoading && mData.isEmpty()) {
            mState.showLoading();
        }
        mSmartRefreshLayout.autoRefresh();
    }
}
