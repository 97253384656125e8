/*
 * getView inflates the row layout only when no recycled view is given, and wraps it in a
 * PViewHolder that tags itself onto the view. Otherwise it recovers the holder from the recycled
 * view's tag. Either way convert then fills the row. The list is kept by reference, so changes to
 * it appear after notifyDataSetChanged.
 */
package com.ixsara.besthouse.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list, one layout per row: subclasses fill a row in convert.
 */
public abstract class PAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public PAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(PViewHolder helper, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView requests no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PViewHolder holder = convertView == null
                ? new PViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (PViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
