package com.elvotec.zona.commponent.base.pullrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.elvotec.zona.commponent.helper.ActivityUIHelper;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

/**
 * The rules the pull-to-refresh bases (activity and fragment) share. A page holds a
 * SmartRefreshLayout (id smart_refresh_layout) and may hold a CommonEmptyView (id empty) over its
 * content: loading until the first answer, "no data" while there is nothing to show, an error
 * (tap to retry) when the first load fails; later failures are only told in a toast.
 */
final class PullRefreshState {
    /**
     * Always set by bind and used without null checks. emptyView and titleBar may be null.
     */
    SmartRefreshLayout refreshLayout;
    CommonEmptyView emptyView;
    AppTitleBar titleBar;
    /**
     * True once any data, loaded or cached, has been shown. It decides whether a failure shows the
     * error view or only a toast.
     */
    private boolean loaded;

    /**
     * The page's view: layoutResId when given, else (-1) the plain page (title bar, refresh
     * layout, empty view) with contentResId inside it.
     */
    static View inflate(LayoutInflater inflater, ViewGroup parent, int layoutResId, int contentResId) {
        if (layoutResId != -1) {
            return inflater.inflate(layoutResId, parent, false);
        }
        View page = inflater.inflate(R.layout.commponent_pull_refresh, parent, false);
        if (contentResId != -1) {
            ViewGroup root = page.findViewById(R.id.content_root);
            // Index 0 puts the content first among content_root's children, ahead of those the
            // plain page already holds.
            root.addView(inflater.inflate(contentResId, root, false), 0);
        }
        return page;
    }

    void bind(View page, final Runnable onRefresh) {
        refreshLayout = page.findViewById(R.id.smart_refresh_layout);
        emptyView = page.findViewById(R.id.empty);
        titleBar = page.findViewById(R.id.titlebar);
        // Load more stays off here. The list screens turn it on only after a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                onRefresh.run();
            }
        });
        if (emptyView != null) {
            emptyView.setClick(new CommonEmptyView.Click() {
                @Override
                public void click(View view) {
                    // A retry shows loading first. autoRefresh then reaches onRefresh just as a
                    // pull does.
                    showLoading();
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * The first load, after any cached data has been shown.
     */
    void start() {
        // With cached data shown, the refresh runs over it instead of covering it with the loading
        // state.
        if (!loaded) {
            showLoading();
        }
        refreshLayout.autoRefresh();
    }

    void showLoading() {
        if (emptyView != null) {
            emptyView.setShowLoading();
        }
    }

    /**
     * Shows loaded (or cached) data: the empty view says "no data" when there is none.
     */
    void showData(boolean empty) {
        loaded = true;
        if (emptyView != null) {
            if (empty) {
                emptyView.setNoData();
            } else {
                emptyView.setGone();
            }
        }
    }

    void onSuccess(boolean empty) {
        // Ends whichever of refresh or load more was running, since both answers come through
        // here.
        finish();
        showData(empty);
    }

    void onFailure(Context context, Throwable e, boolean empty) {
        finish();
        // The error view is used only while nothing has been shown or what is shown is empty. A
        // failed load more over 20 rows keeps them and only toasts.
        if ((!loaded || empty) && emptyView != null) {
            emptyView.setError();
        } else {
            // A null message is dropped by ActivityUIHelper.toast, so no toast appears.
            String desc = e instanceof TaskException ? ((TaskException) e).getDesc() : e.getMessage();
            ActivityUIHelper.toast(desc, context);
        }
    }

    private void finish() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    static void setUpList(RecyclerView list, RecyclerView.LayoutManager layoutManager,
                          RecyclerView.ItemDecoration decoration, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(layoutManager);
        if (decoration != null) {
            list.addItemDecoration(decoration);
        }
        list.setAdapter(adapter);
    }

    /**
     * Puts a page into the list: the first page replaces it, later pages are added at its end.
     * Returns whether more pages may follow (the page was full).
     */
    static <T> boolean merge(List<T> list, PageListDto<T> page, boolean first, int pageSize) {
        // A null page or a null dataList counts as a page with no rows. On the first page the list
        // is then cleared.
        List<T> rows = page == null || page.dataList == null ? Collections.<T>emptyList() : page.dataList;
        if (first) {
            list.clear();
        }
        list.addAll(rows);
        // With pageSize 10, 10 rows gives true and 7 gives false. A last page of exactly 10 rows
        // still gives true, and the next, empty page ends paging.
        return rows.size() >= pageSize;
    }
}
