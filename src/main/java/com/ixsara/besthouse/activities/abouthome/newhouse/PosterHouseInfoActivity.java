/*
 * Edits the four parts of a poster's house-info line and hands them back to PosterEditActivity.
 * init splits the incoming "houseInfo" string, a prefix followed by time;area;price;mianji, into
 * separate fields. Save returns the edited values in a "houseInfo" bundle with RESULT_OK.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;

@ViewInjectLayout(R.layout.activity_poster_house_info)
public class PosterHouseInfoActivity extends HouseActivity {
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time_et)
    TextView timeEt;
    @BindView(R.id.area_et)
    EditText areaEt;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.huxing_et)
    EditText huxingEt;
    @BindView(R.id.mianji_et)
    EditText mianjiEt;
    @BindView(R.id.posterEditSave_bt)
    Button posterEditSaveBt;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        // Binding has to come before the toolbar and the fields are touched.
        ButterKnife.bind(this);
        ToolbarHelper.addMiddleTitle(context,"编辑楼盘信息", toolbar);
    }

    @Override
    public void init() throws IOException {
        Intent intent = getIntent();
        if (intent != null) {
            String houseInfo = intent.getStringExtra("houseInfo");
            // A line with no semicolon leaves every field at its layout default.
            if (houseInfo.contains(";")) {
                // 保留空字段，避免某项为空时下标越界
                String[] split = houseInfo.split(";", -1);
                // The time is the text after the full-width colon, so "开盘时间：未知" gives "未知". The
                // limit of -1 makes "开盘时间：" give an empty string instead of a missing element.
                if (split[0].contains("：")) {
                    String[] split1 = split[0].split("：", -1);
                    timeEt.setText(split1[1]);
                }
                // Position decides the field: 1 is area, 2 is price and 3 is mianji, the same
                // order PosterEditActivity writes. At least four parts are expected.
                areaEt.setText(split[1]);
                priceEt.setText(split[2]);
                mianjiEt.setText(split[3]);
            }
        }
    }

    @Override
    public void initWidget() {

    }

    @OnClick({R.id.back_frameLayout, R.id.posterEditSave_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.posterEditSave_bt:

                // Only the four keys time, area, price and mianji are returned. PosterEditActivity
                // rebuilds its info line from them in that order.
                Intent intent = new Intent(context,PosterEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("time",""+timeEt.getText().toString());
                bundle.putString("area",""+areaEt.getText().toString());
                bundle.putString("price",""+priceEt.getText().toString());
                bundle.putString("mianji",""+mianjiEt.getText().toString());
                intent.putExtra("houseInfo",bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }
}
