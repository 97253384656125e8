package com.ixsara.besthouse.adapter.baseRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses create and fill their holders; calling
 * super.onBindViewHolder makes the whole row report taps to the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** Shows list (kept, not copied); null shows nothing. */
    public void setList(List<T> list) {
        // Null becomes an empty list so getItemCount never throws.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** The list shown, which callers may extend and set again. */
    public List<T> getList() {
        return mList;
    }

    /** The list this adapter fills; taps then report the row's current place in it. */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so a listener set after binding still
                // receives taps.
                if (onItemClickListener == null) {
                    return;
                }
                // The bound position goes stale after inserts or removals that don't rebind the
                // row. The RecyclerView gives the row's current place instead.
                int at = mRecyclerView != null ? mRecyclerView.getChildAdapterPosition(v) : position;
                // NO_POSITION (a row being removed, or a layout still pending) falls back to the
                // position bound at bind time.
                onItemClickListener.onItemClick(v, at == RecyclerView.NO_POSITION ? position : at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
