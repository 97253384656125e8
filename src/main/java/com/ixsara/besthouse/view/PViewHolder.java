package com.ixsara.besthouse.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of PAdapter: looks up each child view once and keeps it.
 */
public class PViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    PViewHolder(View convertView) {
        this.convertView = convertView;
        // PAdapter gets the holder back from this tag when the row is reused.
        convertView.setTag(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        // An id that is not found stays null and is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    View getConvertView() {
        return convertView;
    }
}
