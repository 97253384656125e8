/*
 * Shows HomeCollectionBean items in the same home_collection_item layout that
 * HomeCollectionAdapter uses, with a name and an image per cell. Unlike that adapter, it keeps the
 * width the layout gives the inflated view. It also passes the bean's URL to GlideImageLaoder
 * exactly as stored, with no Config.imgUrl prefix, so each bean has to hold the full address to
 * load.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class HomeResourceAdapter extends BaseRecyclerViewAdapter<HomeCollectionBean>{

    /**
     * Each onCreateViewHolder call overwrites this, so it only points at the most recently made
     * holder.
     */
    private HomeResourceViewHolder homeViewHolder;

    public HomeResourceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // adds the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_collection_item, viewGroup, false);
        homeViewHolder = new HomeResourceViewHolder(inflate);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binding runs before the cell's text and image are set.
        super.onBindViewHolder(holder, position);
        HomeResourceViewHolder viewHolder = (HomeResourceViewHolder) holder;
        HomeCollectionBean homeCollectionBean1 = mList.get(position);
        String homeImageUrl = homeCollectionBean1.getHomeImageUrl();
        String homeImageName = homeCollectionBean1.getHomeImageName();
        viewHolder.homeRecyclerViewTextView.setText( homeImageName );
        // A null or empty URL reaches the loader unchanged, and what it shows then depends on
        // GlideImageLaoder.
        GlideImageLaoder.loadViewNO(mContext, homeImageUrl, viewHolder.homeRecyclerViewImageView);
    }

    class HomeResourceViewHolder extends BaseViewHolder{

        private TextView homeRecyclerViewTextView;
        private ImageView homeRecyclerViewImageView;

        /**
         * Both view references are looked up once here so that every bind reuses them.
         */
        public HomeResourceViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewTextView = (TextView) itemView.findViewById(R.id.home_recyclerView_textView);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.home_recyclerView_imageView);
        }
    }
}
