/*
 * Shows collection entries as fixed-size tiles, each with a name and an image taken from a
 * HomeCollectionBean and loaded through GlideImageLaoder.loadViewNO. Tile size is set only when a
 * view is inflated, and binding fills only the text and image, so every tile in the list has the
 * same dimensions.
 */
package com.ixsara.besthouse.adapter.aboutmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.abouthome.home.HomeCollectionBean;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class MineCollectionAdapter extends BaseRecyclerViewAdapter<HomeCollectionBean> {

    /**
     * Keeps only the last holder created; each onCreateViewHolder call overwrites it.
     */
    private MineCollectionViewHolder mineViewHolder;

    public MineCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.mine_collection_item, parent, false);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Both sides come from the display's x value, so a 1080-wide screen gives 360 by 216
        // tiles. The tile keeps the same shape on any screen width.
        layoutParams.width = AdaptationUtil.getDisplay(mContext).x / 3;
        layoutParams.height = AdaptationUtil.getDisplay(mContext).x / 5;
        inflate.setLayoutParams(layoutParams);

        mineViewHolder = new MineCollectionViewHolder(inflate);
        return mineViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        MineCollectionViewHolder mineCollectionViewHolder = (MineCollectionViewHolder) baseViewHolder;
        HomeCollectionBean homeBuinessBean = mList.get(position);

        String homeImageUrl = homeBuinessBean.getHomeImageUrl();
        String homeImageName = homeBuinessBean.getHomeImageName();

        mineCollectionViewHolder.mineRecyclerViewTextView.setText(homeImageName);
        // The image URL is passed exactly as stored in the bean. No base address is added here,
        // unlike in the search list adapter.
        GlideImageLaoder.loadViewNO(mContext, homeImageUrl, mineCollectionViewHolder.mineRecyclerViewImageView);

    }

    class MineCollectionViewHolder extends BaseViewHolder {

        private TextView mineRecyclerViewTextView;
        private ImageView mineRecyclerViewImageView;

        public MineCollectionViewHolder(View itemView) {
            super(itemView);
            // These are the home-list IDs looked up inside mine_collection_item. If the layout
            // lacks them, findViewById returns null and binding would fail on these fields.
            mineRecyclerViewTextView = (TextView) itemView.findViewById(R.id.home_recyclerView_textView);
            mineRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.home_recyclerView_imageView);
        }
    }
}
