// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of the SmartRefreshLayout library
// (the layout handed to the refresh and load-more listeners).
package com.scwang.smartrefresh.layout.api;

/**
 * The library's RefreshLayout declares many more calls, such as autoRefresh; this one has only the
 * finish calls.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
