/*
 * Shows rows where each item is a list of news entries. The first entry supplies the row's title
 * and thumbnail, and the second and third fill two extra text lines, each with a separator view.
 * onBindViewHolder switches on the list size (1, 2 or 3), shows or hides the extra lines, and
 * attaches click listeners. Each listener opens NewHouseNewsActivity with the clicked entry's id
 * under "key" and this adapter's type under "type". The listeners read type when the click
 * happens, so a setType call also affects rows that are already bound.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseNewsActivity;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseViewHolder;
import com.ixsara.besthouse.bean.home.HomeFyNewsResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.GlideImageLaoder;

import java.util.List;

public class HomePustAdapter extends BaseRecyclerViewAdapter<List<HomeFyNewsResultCode.HomeFyNewsCommand>> {

    /**
     * Each onCreateViewHolder call overwrites this, so it refers only to the latest holder
     * created.
     */
    private HomePustViewHolder homeViewHolder;

    /**
     * This is the value sent as the "type" extra by every click listener bound in
     * onBindViewHolder.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * It stays 0 until setType is called.
     */
    private int type;

    public HomePustAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_push_item, viewGroup, false);
        homeViewHolder = new HomePustViewHolder(inflate);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base class binding runs before this class fills the holder's views.
        super.onBindViewHolder(holder, position);
        HomePustViewHolder viewHolder = (HomePustViewHolder) holder;
        List<HomeFyNewsResultCode.HomeFyNewsCommand> homeFyNewsCommands = mList.get(position);
        // No case matches lists of size 0 or larger than 3. Those rows keep the text, image,
        // listeners and visibility from whatever the holder showed last, or the layout defaults
        // for a new holder.
        switch (homeFyNewsCommands.size()){
            case 3:
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNews1 = homeFyNewsCommands.get(0);
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNews2 = homeFyNewsCommands.get(1);
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNews3 = homeFyNewsCommands.get(2);

                String homeImageUrl1 = homeFyNews1.getThumb_img();
                String homeImageName1 = homeFyNews1.getTitle();
                String homeImageName2 = homeFyNews2.getTitle();
                String homeImageName3 = homeFyNews3.getTitle();
                viewHolder.title_tv.setText( homeImageName1 );
                viewHolder.homeRecyclerViewTextView1.setText(homeImageName2);
                viewHolder.homeRecyclerViewTextView2.setText(homeImageName3);
                // Recycled holders may have these hidden from a shorter item
                viewHolder.homeRecyclerViewTextView1.setVisibility(View.VISIBLE);
                viewHolder.view1.setVisibility(View.VISIBLE);
                viewHolder.homeRecyclerViewTextView2.setVisibility(View.VISIBLE);
                viewHolder.view2.setVisibility(View.VISIBLE);
                // The thumbnail comes only from the first entry; the other entries' images are
                // never loaded.
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + homeImageUrl1, viewHolder.homeRecyclerViewImageView);
                // Setting the listener here replaces the toast listener from the holder's
                // constructor. A recycled holder then opens the entry now bound, not the one it
                // showed before.
                viewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        // The id goes under "key" and the adapter's current type under "type",
                        // both as ints.
                        bundle.putInt("key",homeFyNews1.getId());;
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        // The same bundle is attached as intent extras and also passed as the
                        // startActivity options argument.
                        mContext.startActivity(intent,bundle);
                    }
                });
                viewHolder.homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key",homeFyNews2.getId());;
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent,bundle);

                    }
                });
                viewHolder.homeRecyclerViewTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key",homeFyNews3.getId());;
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent,bundle);
                    }
                });
                break;
            // A single entry fills only the title and image. Both extra text lines and both
            // separators are hidden below.
            case 1:
                final HomeFyNewsResultCode.HomeFyNewsCommand homeFyNews01 = homeFyNewsCommands.get(0);
                String homeImageUrl0 = homeFyNews01.getThumb_img();
                String homeImageName01 = homeFyNews01.getTitle();
                viewHolder.title_tv.setText( homeImageName01 );
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + homeImageUrl0, viewHolder.homeRecyclerViewImageView);
                viewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key",homeFyNews01.getId());;
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent,bundle);
                    }
                });
                // GONE removes these views from the layout, not just from sight. Their old click
                // listeners stay attached, but a gone view cannot be clicked. Cases 3 and 2 set
                // them back to VISIBLE.
                viewHolder.homeRecyclerViewTextView1.setVisibility(View.GONE);
                viewHolder.view1.setVisibility(View.GONE);
                viewHolder.homeRecyclerViewTextView2.setVisibility(View.GONE);
                viewHolder.view2.setVisibility(View.GONE);
                break;
            case 2:
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNews11 = homeFyNewsCommands.get(0);
                HomeFyNewsResultCode.HomeFyNewsCommand homeFyNews22 = homeFyNewsCommands.get(1);
                String homeImageUrl10 = homeFyNews11.getThumb_img();
                String homeImageName11 = homeFyNews11.getTitle();
                String homeImageName22 = homeFyNews22.getTitle();
                viewHolder.title_tv.setText( homeImageName11 );
                viewHolder.homeRecyclerViewTextView1.setText(homeImageName22);
                viewHolder.homeRecyclerViewTextView1.setVisibility(View.VISIBLE);
                viewHolder.view1.setVisibility(View.VISIBLE);
                GlideImageLaoder.loadViewNO(mContext, Config.imgUrl + homeImageUrl10, viewHolder.homeRecyclerViewImageView);
                viewHolder.homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key",homeFyNews11.getId());;
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent,bundle);
                    }
                });
                viewHolder.homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key",homeFyNews22.getId());;
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent,bundle);
                    }
                });
                viewHolder.homeRecyclerViewTextView2.setVisibility(View.GONE);
                viewHolder.view2.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Looks up the image, the title and the two text lines with their separators once per inflated
     * view. The toast listeners set here are defaults. onBindViewHolder replaces them on each view
     * it wires for lists of one to three entries.
     */
    class HomePustViewHolder extends BaseViewHolder {

        private TextView homeRecyclerViewTextView1;
        private TextView homeRecyclerViewTextView2;
        private ImageView homeRecyclerViewImageView;
        private TextView title_tv;
        private View view1;
        private View view2;

        public HomePustViewHolder(View itemView) {
            super(itemView);
            homeRecyclerViewTextView1 = (TextView) itemView.findViewById(R.id.home_recyclerView_textView1);
            homeRecyclerViewTextView2 = (TextView) itemView.findViewById(R.id.home_recyclerView_textView2);
            homeRecyclerViewImageView = (ImageView) itemView.findViewById(R.id.home_recyclerView_imageView1);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);

            // A one-entry bind replaces only this image listener, so a new holder's text views
            // keep their toast listeners while hidden.
            homeRecyclerViewImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mContext, "iv");
                }
            });
            homeRecyclerViewTextView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mContext, "1");
                }
            });
            homeRecyclerViewTextView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mContext, "2");
                }
            });
        }
    }
}
