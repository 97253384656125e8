// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener of the SmartRefreshLayout
// library: told when the user pulls up at the end of the content.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
