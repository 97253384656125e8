package com.elvotec.zona.commponent.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A SmartRefreshLayout that can restart its refresh at once, dropping any refresh or load still
 * marked as running (used after the screen has cancelled its request).
 */
public class CusSmartRefreshLayout extends SmartRefreshLayout {
    public CusSmartRefreshLayout(Context context) {
        super(context);
    }

    public CusSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both finish calls come first so the layout is at rest before autoRefresh starts the new
     * refresh.
     */
    public void refresh() {
        finishRefresh();
        finishLoadMore();
        autoRefresh();
    }
}
