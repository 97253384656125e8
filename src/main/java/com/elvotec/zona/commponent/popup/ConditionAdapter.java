/*
 * Backs a ListView column of ConditionBean choices. It builds plain TextView rows and colors the
 * row at the selected index blue and all other rows in the normal text color. Every element of the
 * list must be a ConditionBean, because getItem casts each element it reads.
 */
package com.elvotec.zona.commponent.popup;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one column of choices; the selected one is shown in blue.
 */
final class ConditionAdapter extends BaseAdapter {
    private List<?> mItems = new ArrayList<>();
    /**
     * -1 means no row is selected; any other index outside the list also highlights nothing.
     */
    private int mSelected = -1;

    void setItems(List<?> items) {
        // A null list becomes empty, and the selection resets because old indexes no longer refer
        // to the new items.
        mItems = items == null ? new ArrayList<>() : items;
        mSelected = -1;
        notifyDataSetChanged();
    }

    void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ConditionBean getItem(int position) {
        return (ConditionBean) mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its padding, size and height, so only the text and color are set
        // on each call.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // 15 dp side padding and a 44 dp row height, converted to pixels for the current
            // screen.
            int pad = DensityUtils.dip2px(parent.getContext(), 15);
            tv.setPadding(pad, 0, pad, 0);
            tv.setTextSize(14);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(parent.getContext(), 44)));
        }
        tv.setText(getItem(position).getShowCondition());
        tv.setTextColor(ContextCompat.getColor(parent.getContext(),
                position == mSelected ? R.color.blue : R.color.text_color_size_14));
        return tv;
    }
}
