/*
 * Shows poster thumbnails from PosterType items, each cell sized to a quarter of the display
 * width. onCreateViewHolder inflates poster_change_item, sets that width and builds a holder
 * around the ImageView. onBindViewHolder hands the item's getThumb_img() URL and that ImageView to
 * GlideImageLaoder.loadViewNO, which does the loading.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.mylibrary.ViewUtil.AdaptationUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.home.PosterType;
import com.ixsara.besthouse.utils.GlideImageLaoder;

public class PosterChangeAdapter extends BaseRecyclerViewAdapter<PosterType> {

    /**
     * Holds the holder from the latest onCreateViewHolder call and is replaced on each call.
     */
    private PosterChangeViewHolder homeViewHolder;

    public PosterChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.poster_change_item, viewGroup, false);
        // With an x of 1080, each cell gets 270, so four cells cover that width. Integer division
        // drops any remainder, so 1081 also gives 270.
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.width= AdaptationUtil.getDisplay(mContext).x/4;
        view.setLayoutParams(layoutParams);
        homeViewHolder = new PosterChangeViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        PosterChangeViewHolder holder = (PosterChangeViewHolder) baseViewHolder;
        PosterType item = mList.get(position);
        String homeImageUrl = item.getThumb_img();
        // This is called on every bind, so a recycled ImageView is pointed at the current item's
        // thumbnail instead of keeping the one it showed before.
        GlideImageLaoder.loadViewNO(mContext, homeImageUrl, holder.homeRecyclerViewImageView);
    }

    class PosterChangeViewHolder extends BaseViewHolder {
        private ImageView homeRecyclerViewImageView;

        public PosterChangeViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.change_item);
        }
    }
}
