package com.elvotec.zona.commponent.base.pullrefresh.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Adapter of a paged list whose rows may hide a menu on their right, shown by swiping the row to
 * the left.
 */
public abstract class SlidePullToRefreshRecyclerAdaper<T> extends PullToRefreshRecycleAdapter<T> {

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row may still be scrolled open to its menu. Resetting it keeps the reused
        // holder from showing another row's menu.
        holder.itemView.scrollTo(0, 0);
    }

    /**
     * A row built from a content layout and a right menu layout (-1 for none). initView() runs at
     * the end of the constructor, to look up the row's views in itemView.
     */
    public abstract static class SlideViewHolder extends RecyclerView.ViewHolder {
        /**
         * The content part of the row (the whole row when it has no menu).
         */
        public View contentView;

        public SlideViewHolder(Context context, ViewGroup recyclerView, int contentViewRes, int rightMenuRes) {
            super(createRow(context, recyclerView, contentViewRes, rightMenuRes));
            // With a menu, createRow builds SlideRow > LinearLayout > [content, menu], so the
            // content is the first child of the first child. This lookup must follow that
            // structure.
            contentView = rightMenuRes == -1 ? itemView : ((ViewGroup) ((ViewGroup) itemView).getChildAt(0)).getChildAt(0);
            // This runs before the subclass's field initializers. A subclass field that is
            // assigned in initView and also initialized in its declaration is overwritten
            // afterwards.
            initView();
        }

        public abstract void initView();

        private static View createRow(Context context, ViewGroup recyclerView, int contentViewRes, int rightMenuRes) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (rightMenuRes == -1) {
                return inflater.inflate(contentViewRes, recyclerView, false);
            }
            SlideRow row = new SlideRow(context);
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            View content = inflater.inflate(contentViewRes, line, false);
            // The content gets the list's width, or the screen's when the list is not laid out
            // yet. That way it fills the row and the menu starts just past its right edge. For
            // example, a 1080 px list gives 1080 px of content, with the menu beyond it.
            int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                    : context.getResources().getDisplayMetrics().widthPixels;
            content.getLayoutParams().width = width;
            line.addView(content);
            line.addView(inflater.inflate(rightMenuRes, line, false));
            row.addView(line);
            // The row is not inflated into the list, so it needs RecyclerView layout params of its
            // own.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }

    /**
     * Scrolls sideways and, on release, settles either closed or with the whole menu shown.
     */
    private static class SlideRow extends HorizontalScrollView {
        SlideRow(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The menu is the second child of the row's line, as createRow adds it.
                int menuWidth = ((ViewGroup) getChildAt(0)).getChildAt(1).getWidth();
                // Past half the menu's width the row opens fully, otherwise it closes. With a 300
                // px menu, a release at 160 goes to 300 and a release at 140 goes to 0.
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                return true;
            }
            return handled;
        }
    }
}
