/*
 * Lists the news entries of a new-house project, using rows inflated from building_news_item. For
 * each DynamicBean, onBindViewHolder sets the title and time as plain text and renders the content
 * as HTML. It then fills up to three image slots with pictures loaded through GlideImageLaoder.
 * Each image URL is Config.imgUrl followed by the entry's image path. BuildingNewsViewHolder
 * caches the three text views and three image views of a row.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.newHouse.NewHouseDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

import java.util.List;

/**
 * 楼盘动态适配器
 */
public class BuildingNewsAdapter extends BaseRecyclerViewAdapter<NewHouseDetailResultCode.DataBean.DynamicBean> {

    /**
     * Holds the holder created most recently by onCreateViewHolder; binding works on the holder
     * passed in, not on this field.
     */
    private BuildingNewsViewHolder homeViewHolder;

    public BuildingNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.building_news_item , parent, false);
        homeViewHolder = new BuildingNewsViewHolder(itemView);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only creates BuildingNewsViewHolder instances.
        BuildingNewsViewHolder homeViewHolder = (BuildingNewsViewHolder) holder;
        NewHouseDetailResultCode.DataBean.DynamicBean dynamicBean = mList.get(position);
        String title = dynamicBean.getTile();
        String time = dynamicBean.getTime();
        String content = dynamicBean.getContent();
        List<String> images = dynamicBean.getImage();

        homeViewHolder.title.setText(title);
        homeViewHolder.time.setText(time);
        // Html.fromHtml parses the markup in the content into styled text, so tags are rendered
        // instead of shown literally.
        homeViewHolder.content.setText(Html.fromHtml(content.toString()));

        // Images are shown only for the first three entries; the views are hidden first and then
        // made visible for the images present.
        homeViewHolder.imageView1.setVisibility(View.GONE);
        homeViewHolder.imageView2.setVisibility(View.GONE);
        homeViewHolder.imageView3.setVisibility(View.GONE);
        // Resetting all three slots first matters because holders are recycled: without it, a row
        // that showed three images and is rebound to an entry with one image would keep the stale
        // second and third views. Two images take the second branch, so imageView1 and imageView2
        // become visible and imageView3 stays hidden. Five images take the last branch, and only
        // the first three are loaded.
        if(images.size() != 0) {
            if (images.size() == 1) {
                homeViewHolder.imageView1.setVisibility(View.VISIBLE);
                // The stored image value is a path appended to Config.imgUrl, not a full URL.
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(0), homeViewHolder.imageView1);
            }else if(images.size() == 2){
                homeViewHolder.imageView1.setVisibility(View.VISIBLE);
                homeViewHolder.imageView2.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(0), homeViewHolder.imageView1);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(1), homeViewHolder.imageView2);
            }else if(images.size() >= 3){
                homeViewHolder.imageView1.setVisibility(View.VISIBLE);
                homeViewHolder.imageView2.setVisibility(View.VISIBLE);
                homeViewHolder.imageView3.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(0), homeViewHolder.imageView1);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(1), homeViewHolder.imageView2);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + images.get(2), homeViewHolder.imageView3);
            }
        }



    }

    /**
     * Caches the title, time and content text views and the three image slots found in
     * building_news_item.
     */
    class BuildingNewsViewHolder extends BaseViewHolder {

        private TextView title;
        private TextView time;
        private TextView content;

        private ImageView imageView1;
        private ImageView imageView2;
        private ImageView imageView3;


        public BuildingNewsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            content = (TextView) itemView.findViewById(R.id.content_tv);

            imageView1 = (ImageView) itemView.findViewById(R.id.image1);
            imageView2 = (ImageView) itemView.findViewById(R.id.image2);
            imageView3 = (ImageView) itemView.findViewById(R.id.image3);

        }
    }
}
