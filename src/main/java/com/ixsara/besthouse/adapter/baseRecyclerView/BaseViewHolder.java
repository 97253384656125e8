package com.ixsara.besthouse.adapter.baseRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of BaseRecyclerViewAdapter; subclasses look up their row's views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * This holds only itemView. Subclasses add their own view lookups.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
