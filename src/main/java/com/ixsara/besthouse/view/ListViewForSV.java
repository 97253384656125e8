package com.ixsara.besthouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a ScrollView: it measures itself tall enough for all its rows, so the outer
 * view does the scrolling.
 */
public class ListViewForSV extends ListView {

    public ListViewForSV(Context context) {
        super(context);
    }

    public ListViewForSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForSV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so the size must fit in 30 bits.
        // AT_MOST with that large size makes the ListView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
