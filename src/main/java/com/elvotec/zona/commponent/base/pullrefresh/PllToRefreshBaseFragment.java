package com.elvotec.zona.commponent.base.pullrefresh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvotec.zona.commponent.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collection;

/**
 * The fragment form of PullToRefreshBaseActivity: the page is getLayoutResId(), or (-1) the plain
 * page around getContentView(), whose title bar becomes mTitleBar. The first refresh starts when
 * the view has been created.
 */
public abstract class PllToRefreshBaseFragment<T> extends BaseFragment {
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Package-private so RefreshRecycleViewFragment can call showLoading.
     */
    final PullRefreshState mState = new PullRefreshState();
    private T mLoadedData;

    protected abstract int getLayoutResId();

    /**
     * The content of the plain page, used when getLayoutResId() is -1.
     */
    public int getContentView() {
        return -1;
    }

    protected abstract void refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return PullRefreshState.inflate(inflater, container, getLayoutResId(), getContentView());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mState.bind(view, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        mSmartRefreshLayout = mState.refreshLayout;
        // Only a page with a view of id titlebar has one. Otherwise mTitleBar is left as it was.
        if (mState.titleBar != null) {
            mTitleBar = mState.titleBar;
        }
        // Must follow bind, which sets the refresh layout that start uses. This base shows no
        // cache, so loading is always shown first.
        mState.start();
    }

    protected void onLoadSuccess(T data) {
        // Set before isDataEmpty, which reads it.
        mLoadedData = data;
        mState.onSuccess(isDataEmpty());
    }

    protected void onLoadFailed(Throwable e) {
        mState.onFailure(getActivity(), e, isDataEmpty());
    }

    protected boolean isDataEmpty() {
        // Data that is not a Collection, null included, counts as not empty.
        return mLoadedData instanceof Collection && ((Collection<?>) mLoadedData).isEmpty();
    }
}
