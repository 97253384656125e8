package com.elvotec.zona.commponent.base.pullrefresh.Adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a paged list screen; its rows are the screen's list (set by the screen's base).
 */
public abstract class PullToRefreshRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> mList = new ArrayList<>();

    /**
     * The list is kept by reference, so later changes to it show here after another
     * notifyDataSetChanged.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
