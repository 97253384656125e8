/*
 * Feeds a ListView with strings, reusing each row as a TextView and painting it through
 * ChoiceRows. setChildData and setSelectedPosition only store their values, so the caller must
 * call notifyDataSetChanged for the list to redraw.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zona.besthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The right column of the area / metro chooser: the parts of the chosen district or the stations
 * of the chosen line (empty until setChildData), with the selected one drawn chosen.
 */
public class ChildAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 before any data arrives; setChildData(null) also gives 0
     * rows.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Defaults to 0, so the first row draws chosen until this is set; a value outside the list,
     * such as -1, chooses no row.
     */
    private int selectedPosition;

    public ChildAdapter(Context context) {
        this.context = context;
    }

    public void setChildData(List<String> list) {
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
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
        // The cast needs the root of newhouse_choice_item to be a TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.newhouse_choice_item, parent, false));
        textView.setText(getItem(position));
        ChoiceRows.show(textView, position == selectedPosition);
        return textView;
    }
}
