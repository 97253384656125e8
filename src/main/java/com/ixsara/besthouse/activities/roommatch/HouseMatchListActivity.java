/*
 * Shows the list of matched houses passed in through launch, one row per house, and opens a
 * house's details when its row is tapped. launch stores the list under the key "extra_data" and
 * onCreate reads it back under the same key, so the two keys must stay equal. The activity keeps
 * the list in mData and the inner adapter reads that field directly, so the activity and the
 * adapter share it. Each row loads a photo and shows the title, an optional subtitle, the
 * commission, layout and area, the price, and up to three trait labels.
 */
package com.ixsara.besthouse.activities.roommatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.config.Config;
import com.elvotec.zona.commponent.Itemdecoration.UniversalItemDecoration;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.CommonButton;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.util.ArrayList;

/**
 * 房源匹配 搜索到的房源列表
 */
public class HouseMatchListActivity extends BaseActivity {

    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.titlebar)
    AppTitleBar appTitleBar;

    ArrayList<HouseMatchBean> mData;


    /**
     * HouseMatchBean must be Parcelable for the list to travel inside the Intent.
     */
    public static void launch(Context mContext, ArrayList<HouseMatchBean> mData) {
        Intent intent = new Intent(mContext, HouseMatchListActivity.class);
        intent.putParcelableArrayListExtra("extra_data", mData);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_match_list);
        ButterKnife.bind(this);

        // Gives null when the extra is absent; getItemCount turns that into zero rows, so bind
        // never runs on a null list.
        mData = getIntent().getParcelableArrayListExtra("extra_data");

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a bottom offset of 1 under every row, painted with colour 0, which as an ARGB int
        // is fully transparent.
        contentRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = 1;
                decoration.decorationColor = 0;
                return decoration;
            }
        });
        appTitleBar.setTitle("房源匹配");
        // Pressing the title bar's back control closes this screen through finish.
        appTitleBar.setBackListener(new OnBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // Set last, after mData is read, because the adapter takes its row count and contents from
        // that field.
        contentRv.setAdapter(new HouseListAdapter());

    }

    /**
     * A non-static inner class, so it can read the activity's mData and use the activity as the
     * Context for inflating rows and for Glide.
     */
    private class HouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(HouseMatchListActivity.this).inflate(R.layout.item_activity_house_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            // With no extra, mData is null and the list shows zero rows.
            return mData != null ? mData.size() : 0;
        }

        @SuppressWarnings("FieldCanBeLocal")
         class ViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {

             ImageView houseIv;
             TextView titleTv, addrTv, commisionTv, priceTv, houstTypeSizeTv;
             CommonButton lableTv1, lableTv2, lableTv3; // 标签1 2 3

             int position;

             /**
              * Replaced on every bind and read by onClick, so a recycled holder opens the house it
              * currently shows.
              */
             HouseMatchBean bean;


            public ViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);

                houseIv = itemView.findViewById(R.id.image_iv);
                titleTv = itemView.findViewById(R.id.title_tv);
                addrTv = itemView.findViewById(R.id.addr_tv);
                commisionTv = itemView.findViewById(R.id.commision_tv);
                priceTv = itemView.findViewById(R.id.money_tv);
                houstTypeSizeTv = itemView.findViewById(R.id.house_type_size_tv);

                lableTv1 = itemView.findViewById(R.id.lable_tv1);
                lableTv2 = itemView.findViewById(R.id.lable_tv2);
                lableTv3 = itemView.findViewById(R.id.lable_tv3);

            }

            @SuppressLint("SetTextI18n")
            public void bind(int position) {
                this.position = position;
                // Reads the shared list by adapter position; the list is not changed after
                // onCreate.
                bean = mData.get(position);

                // The photo URL is Config.imgUrl with the bean's photo value appended, and the
                // launcher icon shows until the image arrives.
                Glide.with(HouseMatchListActivity.this)
                        .load(Config.imgUrl+bean.getPhoto())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                        .into(houseIv);

                titleTv.setText(bean.getTitle());
                // A null or empty subtitle hides the address line. The else branch must set
                // VISIBLE again, because a recycled holder may still be hidden from an earlier
                // item.
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    addrTv.setVisibility(View.GONE);
                } else {
                    addrTv.setText(bean.getSubtitle());
                    addrTv.setVisibility(View.VISIBLE);
                }
                commisionTv.setText(bean.getCommission());
                // Two spaces separate layout and area, so layout "3室2厅" with area 89 shows "3室2厅
                // 89㎡".
                String typeSizeStr = bean.getLayout() + "  " + bean.getArea() + "㎡";
                houstTypeSizeTv.setText(typeSizeStr);
                // The price is followed by 万, so a price of 120 shows as "120万".
                priceTv.setText(bean.getPrice() + "万");

                //默认都封闭，后面的标签依次展开
                lableTv1.setVisibility(View.GONE);
                // All three labels are hidden before any is filled, so a recycled row never keeps
                // labels from an earlier item that had more traits.
                lableTv2.setVisibility(View.GONE);
                lableTv3.setVisibility(View.GONE);

                //从头开始设置标签 最多三个
                if (bean.getTrait() != null) {
                    // Stops at three or at the trait count, whichever is smaller. With two traits,
                    // i runs 0 and 1, so the third label stays hidden; a null trait list leaves
                    // all three hidden.
                    for (int i = 0; i < 3 && i < bean.getTrait().size(); i++) {
                        switch (i) {
                            case 0:
                                lableTv1.setVisibility(View.VISIBLE);
                                lableTv1.setText(bean.getTrait().get(i));
                                break;
                            case 1:
                                lableTv2.setVisibility(View.VISIBLE);
                                lableTv2.setText(bean.getTrait().get(i));
                                break;
                            case 2:
                                lableTv3.setVisibility(View.VISIBLE);
                                lableTv3.setText(bean.getTrait().get(i));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the details screen for the bound bean's id under "house_id", and passes
                // the fixed tag "SecondHouseActivity" under "tag_activity".
                Intent i1 = new Intent(getApplicationContext(), SecondHouseDetailsActivity.class);
                i1.putExtra("house_id", bean.getId());
                i1.putExtra("tag_activity", "SecondHouseActivity");
                startActivity(i1);
            }


        }


    }
}
