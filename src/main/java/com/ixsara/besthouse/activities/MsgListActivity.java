/*
 * Shows push messages kept in the local MsgDao store as a vertical list of title, text and image.
 * Tapping a row marks it read, writes that back through the DAO and opens a detail screen chosen
 * by the message's push type. The list is filled once in initData, which also creates the DAO the
 * click handler relies on.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseNewsActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.bean.MsgBean;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.db.MsgDao;
import com.jdqm.adapterlib.CommonAdapter;
import com.jdqm.adapterlib.MultiItemTypeAdapter;
import com.jdqm.adapterlib.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends AppCompatActivity {

    RecyclerView msg_recy;
    ImageView img_back;
    CommonAdapter<MsgBean> adapter;
    /**
     * Backing list shared with the adapter; initData refills it in place rather than replacing it,
     * so the adapter keeps the same reference.
     */
    List<MsgBean> datas = new ArrayList<>();
    MsgDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        msg_recy = findViewById(R.id.msg_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        msg_recy.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<MsgBean>(MsgListActivity.this, R.layout.item_msg_layout, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, MsgBean s, int i) {
                viewHolder.setText(R.id.tv_title, s.getTitle());
                viewHolder.setText(R.id.item_tv_deatile, s.getContent());
                ImageView itme_im = (ImageView) viewHolder.getView(R.id.itme_im);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.defa_room);
                options.error(R.mipmap.defa_room);
                options.fitCenter();
                // The image address is Config.imgUrl with the message's image path appended; the
                // default room picture shows while loading and when loading fails.
                Glide.with(MsgListActivity.this).load(Config.imgUrl + s.getImages()).apply(options).into(itme_im);
            }
        };
        msg_recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The click position indexes datas directly, which holds as long as the adapter
                // shows datas unchanged.
                MsgBean msgBean = datas.get(i);
                msgBean.setRead(true);
                // dao is set by initData at the end of onCreate, before any click can arrive.
                dao.update(msgBean);
                // 按推送类型跳转到对应详情页
                switch (msgBean.getPush_type()) {
                    // Type 1 opens a new-house detail page with the id as a string; types 2 and 3
                    // share the second-hand house page; type 4 opens a news page with type 3. Any
                    // other type only marks the message read.
                    case 1:
                        HouseDetailActivity.launch(MsgListActivity.this, msgBean.getmId() + "", msgBean.getTitle(), "MsgListActivity", 0);
                        break;
                    case 2:
                    case 3:
                        Intent intent = new Intent(MsgListActivity.this, SecondHouseDetailsActivity.class);
                        intent.putExtra("house_id", msgBean.getmId());
                        intent.putExtra("tag_activity", "SecondHouseActivity");
                        startActivity(intent);
                        break;
                    case 4:
                        Intent intent1 = new Intent(MsgListActivity.this, NewHouseNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", msgBean.getmId());
                        bundle.putInt("type", 3);
                        intent1.putExtras(bundle);
                        startActivity(intent1,bundle);
                        break;

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        initData();
    }

    private void initData() {
        // Loading happens only when dao is still null, so a second call would not reload; if
        // findAll returns null the list stays empty.
        if (dao == null) {
            dao = new MsgDao(MsgListActivity.this);
            List<MsgBean> msgBeans = dao.findAll();
            if (msgBeans != null) {
                datas.clear();
                datas.addAll(msgBeans);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
