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
 * One column of a two-column chooser (a ListView): each row shows its item as text
 * (String.valueOf(item), so an item class shows what its toString gives). The current item is
 * drawn chosen while the adapter is checked.
 */
public class AreaListViewAdapter<T> extends BaseAdapter {
    private final List<T> list;
    private final Context context;
    /**
     * This defaults to 0, but no row is drawn chosen until setChecked(true) is called.
     */
    private int currentItem;
    private boolean checked;

    public AreaListViewAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView must be this same TextView row. Every bound row is restyled, so a
        // recycled row drops any stale chosen look.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.newhouse_choice_item, parent, false));
        // String.valueOf shows the text "null" for a null item instead of throwing.
        textView.setText(String.valueOf(getItem(position)));
        ChoiceRows.show(textView, checked && position == currentItem);
        return textView;
    }
}
