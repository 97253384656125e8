// Stand-in for com.andview.refreshview.XRefreshView (XRefreshView library): a vertical container
// around a list. With pull-to-load on, a footer shows under the list; pulling up once the list is
// at its end turns the footer to "loading" until stopLoadMore(). The footer has its own place
// under the list, so the list never moves (it is always pinned). Turning to "loading" tells the
// listener to load more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {
    private final TextView footer;
    private boolean pullLoadEnable;
    private boolean loading;
    private float downY;
    private SimpleXRefreshListener listener;

    /** Told when a pull up starts loading more. */
    public static class SimpleXRefreshListener {
        public void onLoadMore(boolean isSilence) {
        }
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the list from the layout fills the space the footer leaves
        View content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            loading = false;
        }
        showFooter();
    }

    /** Nothing to switch: this stand-in has no pull-down header (the app turns it off anyway). */
    public void setPullRefreshEnable(boolean enable) {
    }

    /** Nothing to switch: the list here never moves with a pull, as if always pinned. */
    public void setPinnedContent(boolean pinned) {
    }

    public void stopLoadMore() {
        loading = false;
        showFooter();
    }

    private void showFooter() {
        footer.setVisibility(pullLoadEnable ? VISIBLE : GONE);
        footer.setText(loading ? "正在加载..." : "上拉加载更多");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullLoadEnable && !loading
                && content != footer && content != null && !content.canScrollVertically(1)
                && downY - ev.getY() > footer.getHeight() / 2f) {
            loading = true;
            showFooter();
            if (listener != null) {
                listener.onLoadMore(false);
            }
        }
        return false;
    }
}
