// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener of the SmartRefreshLayout
// library: told when the user pulls the content down (or autoRefresh runs).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
