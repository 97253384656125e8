package com.elvotec.zona.commponent.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter whose rows all use one layout; subclasses fill a row in convert(). The list is
 * the caller's own, so after changing it the caller calls notifyDataSetChanged().
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
    }

    protected Context mContext;
    private final int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListner mOnItemClickListner;

    public BaseRecycleAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Fills the row for bean, the item at position.
     */
    protected abstract void convert(BaseViewHolder holder, Object bean, int position);

    public void setOnItemClickListner(OnItemClickListner listener) {
        mOnItemClickListner = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row the parent's layout params
        // without adding it.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // When mDatas is null, getItemCount is 0, so this line is never reached.
        convert(holder, mDatas.get(position), position);
        // A new listener is set on every bind and replaces the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows can move without being bound
                // again. NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListner != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListner.onItemClickListner(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
