package com.elvotec.zona.commponent.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A row of a BaseRecycleAdapter, with shortcuts to fill its views by id.
 */
public class BaseViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    /**
     * Looks the view up on every call. It fails with a ClassCastException when the id is not a
     * TextView.
     */
    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
    }

    /**
     * Shows the view when visible is true, else removes it from the layout.
     */
    public void setTextVisOrGone(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGlideImageView(int viewId, String url) {
        ImageView imageView = itemView.findViewById(viewId);
        // Glide is tied to the row's context. A new load into a recycled ImageView replaces that
        // view's earlier request.
        Glide.with(itemView.getContext()).load(url).into(imageView);
    }
}
