/*
 * Shows a list of HomeTypeCommand items as RecyclerView cells, each with a title and a thumbnail.
 * onCreateViewHolder inflates home_collection_item and sets every cell's width to a quarter of the
 * display width, whatever the layout file says. onBindViewHolder runs the base class's binding
 * first, then reads the item at the position from mList. It puts the title into the text view and
 * has GlideImageLaoder load Config.imgUrl followed by the item's thumbnail path into the image
 * view.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.home.HomeTypeCommand;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class HomeCollectionAdapter extends BaseRecyclerViewAdapter<HomeTypeCommand>{

    /**
     * Each onCreateViewHolder call overwrites this, so it refers only to the most recently created
     * holder.
     */
    private HomeCollectionViewHolder homeViewHolder;

    public HomeCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_collection_item, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Integer division drops any remainder. A 1080 px wide display gives 270 px per cell, and
        // a 1081 px display also gives 270 px.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 4;
        inflate.setLayoutParams(layoutParams);
        homeViewHolder = new HomeCollectionViewHolder(inflate);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeCollectionViewHolder viewHolder = (HomeCollectionViewHolder) holder;
        HomeTypeCommand homeTypeCommand = mList.get(position);
        String homeImageUrl = homeTypeCommand.getThumb_img();
        String homeImageName = homeTypeCommand.getTitle();
        viewHolder.homeRecyclerViewTextView.setText( homeImageName );
        // This is plain string concatenation, so a null thumbnail path gets the text "null"
        // appended to Config.imgUrl.
        GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + homeImageUrl, viewHolder.homeRecyclerViewImageView);
    }

    class HomeCollectionViewHolder extends BaseViewHolder{

        private TextView homeRecyclerViewTextView;
        private ImageView homeRecyclerViewImageView;

        public HomeCollectionViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewTextView = (TextView) itemView.findViewById(R.id.home_recyclerView_textView);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.home_recyclerView_imageView);
        }
    }
}
