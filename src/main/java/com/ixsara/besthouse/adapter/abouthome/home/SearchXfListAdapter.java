/*
 * Shows each SearchListXf.DataBean entry of a new-house search as a one-line title in a
 * search_title_item row. onCreateViewHolder inflates the row and finds the title view once, and
 * onBindViewHolder copies the title of the entry at the position into it.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;

/**
 *
 * describe:新房搜索列表-下拉提示
 */
public class SearchXfListAdapter extends BaseRecyclerViewAdapter<SearchListXf.DataBean> {
    private  SearchListViewHolder homeViewHolder;
    public SearchXfListAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.search_title_item, parent,false);
        SearchListViewHolder MyViewHolder = new SearchListViewHolder(inflate);
        // Keeps a reference to the newest holder only; binding reads the holder passed in instead.
        homeViewHolder =MyViewHolder;
        return MyViewHolder;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchListViewHolder searchListViewHolder = (SearchListViewHolder) holder;
        SearchListXf.DataBean searchListXf = mList.get(position);
        // If the entry is null, nothing is written and a reused row keeps its previous title.
        if (searchListXf != null) {
            searchListViewHolder.search_title_tv.setText(searchListXf.getTitle());
        }
    }
    /**
     * Finds its one title view by id at construction and reuses it for each bind.
     */
    class SearchListViewHolder extends BaseViewHolder{
        private TextView search_title_tv;
        public SearchListViewHolder(View itemView) {
            super(itemView);
            search_title_tv = (TextView)itemView.findViewById(R.id.search_title_tv);
        }
    }
}
