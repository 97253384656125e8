/*
 * Lets a subclass give each adapter position its own gaps and paint. RecyclerView calls
 * getItemOffsets(Rect, …) at layout and onDraw before drawing the rows, and both ask the abstract
 * getItemOffsets(position) for the same Decoration. The offsets reserve the space, and onDraw
 * paints four strips into it around each visible child.
 */
package com.elvotec.zona.commponent.Itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An item decoration decided row by row: getItemOffsets(position) gives each row its gaps (in
 * pixels) and how to paint them, or null for none.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Called at layout and again on every draw for each visible row, so it should be cheap and
     * give the same answer both times.
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view whose adapter position is gone, for example one being removed;
        // it gets no gap.
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Decoration d = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
            if (d == null) {
                continue;
            }
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            // The left and right strips span the full height including the top and bottom gaps,
            // while the top and bottom strips span only the child's width. Each corner is
            // therefore painted once. For example, with a child at (10,20)-(110,70) and gaps of 5
            // left, 2 top and 3 bottom, the left strip is (5,18)-(10,73).
            d.drawItemOffsets(c, l - d.left, t - d.top, l, b + d.bottom);
            d.drawItemOffsets(c, r, t - d.top, r + d.right, b + d.bottom);
            d.drawItemOffsets(c, l, t - d.top, r, t);
            d.drawItemOffsets(c, l, b, r, b + d.bottom);
        }
    }

    /**
     * The gaps around one row.
     */
    public abstract static class Decoration {
        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * Paints one gap, given as a rectangle.
         */
        public abstract void drawItemOffsets(Canvas c, int left, int top, int right, int bottom);
    }

    /**
     * Gaps filled with one colour.
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;
        private final Paint mPaint = new Paint();

        @Override
        public void drawItemOffsets(Canvas c, int left, int top, int right, int bottom) {
            // A zero gap gives an empty rectangle, which is skipped instead of drawn.
            if (right <= left || bottom <= top) {
                return;
            }
            // The colour is set on every draw, so a change to the public decorationColor shows at
            // the next redraw.
            mPaint.setColor(decorationColor);
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
