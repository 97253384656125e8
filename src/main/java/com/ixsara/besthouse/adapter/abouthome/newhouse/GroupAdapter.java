/*
 * Feeds a ListView with a fixed list of strings, reusing each row as a TextView styled by
 * ChoiceRows; unlike ChildAdapter, its list is set once in the constructor. setSelectedPosition
 * only stores the index, so a redraw needs notifyDataSetChanged from the caller.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zona.besthouse.R;

import java.util.List;

/**
 * The left column of the area / metro chooser: the districts or lines, with the selected one
 * drawn chosen.
 */
public class GroupAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first row draws chosen before any selection; getPos returns this stored
     * value even when it lies outside the list.
     */
    private int selectedPosition;

    public GroupAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** The selected row. */
    public int getPos() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list gives no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.newhouse_choice_item, parent, false));
        textView.setText(getItem(position));
        ChoiceRows.show(textView, position == selectedPosition);
        return textView;
    }
}
