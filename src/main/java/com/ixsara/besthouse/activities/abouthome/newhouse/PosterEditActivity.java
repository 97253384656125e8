/*
 * Lets the user edit a house poster and send the result back to the screen that opened it.
 * Starting values arrive in the "houseData" bundle. Three sub-screens, each started for a result
 * under its own request code, let the user pick a house, edit the info line or edit the selling
 * points. onActivityResult writes their answers into the views. Save packs the views into a
 * "houseContent" bundle and finishes with RESULT_OK. The info line is always a fixed prefix
 * followed by time;address;price;area, and PosterHouseInfoActivity parses that same layout.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.HouseInfo;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.newHouse.NewHouseResultCode;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ViewInjectLayout(R.layout.activity_poster_edit)
public class PosterEditActivity extends HouseActivity {
    /**
     * Request codes that tell onActivityResult which sub-screen is answering.
     */
    private static final int CHOOSE_HOUSE_CODE_POSTER = 1;
    private static final int HOUSE_INFO_CODE_POSTER = 2;
    private static final int HOUSE_POINT_CODE_POSTER = 3;
    @BindView(R.id.back_frameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.posterSubject_rl)
    RelativeLayout posterSubjectRl;
    @BindView(R.id.poster_name_et)
    EditText poster_name_et;
    @BindView(R.id.houseName_rl)
    RelativeLayout houseNameRl;
    @BindView(R.id.houseInfo_rl)
    RelativeLayout houseInfoRl;
    @BindView(R.id.houseSealPoint_rl)
    RelativeLayout houseSealPointRl;
    @BindView(R.id.posterEditSave_bt)
    Button posterEditSaveBt;
    @BindView(R.id.poster_choose_house_tv)
    TextView poster_choose_house_tv;
    @BindView(R.id.poster_info_tv)
    TextView posterInfoTv;
    @BindView(R.id.poster_house_point_tv)
    TextView posterHousePointTv;
    /**
     * Chooses which stored list is searched after a house is picked. The switch matches
     * "newHouse", "1" and "2", and any other value only updates the title.
     */
    private String buildingType;//newHouse:新房,1:二手房,2:租房
    /**
     * Set only when a house is picked; until then it stays null and goes back as housePhoto.
     */
    private String photo;//照片地址
    /**
     * Clicks are handled by the annotated onViewClicked instead, so this stays empty.
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        // Binding must happen before the toolbar and other fields are used.
        ButterKnife.bind(this);
        ToolbarHelper.addMiddleTitle(context,"编辑内容",toolbar);
    }

    @Override
    public void init() throws IOException {
        // The caller must supply this bundle. A missing string key gives null, and concatenation
        // then shows it as the text "null".
        Bundle bundle = getIntent().getBundleExtra("houseData");

        String houseTitle = bundle.getString("houseTitle");
        String houseInfo = bundle.getString("houseInfo");
        String posterName = bundle.getString("posterName");
        String housePoint = bundle.getString("housePoint");
        buildingType = bundle.getString("buildingType");
        posterInfoTv.setText("开盘时间："+houseInfo);
        posterHousePointTv.setText(housePoint);
        poster_choose_house_tv.setText(houseTitle);
        poster_name_et.setText(posterName);
        // Puts the cursor after the existing name so typing appends to it.
        poster_name_et.setSelection(poster_name_et.getText().toString().length());

    }

    @Override
    public void initWidget() {

    }

    /**
     * posterSubject_rl is registered but has no case, so a tap on it does nothing.
     */
    @OnClick({R.id.back_frameLayout, R.id.posterSubject_rl, R.id.houseName_rl, R.id.houseInfo_rl, R.id.houseSealPoint_rl, R.id.posterEditSave_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.houseName_rl:
                Intent intent = new Intent(this, ReportChooseHouseActivity.class);
                // Passes the building type on under "type", so the chooser receives the same
                // category this screen switches on.
                intent.putExtra("type",buildingType);
                startActivityForResult(intent, CHOOSE_HOUSE_CODE_POSTER);
                break;
            case R.id.houseInfo_rl:
                Intent intent2 = new Intent(this, PosterHouseInfoActivity.class);
                // Sends the whole line, prefix included, because PosterHouseInfoActivity splits on
                // the colon and the semicolons itself.
                intent2.putExtra("houseInfo",posterInfoTv.getText().toString());
                startActivityForResult(intent2, HOUSE_INFO_CODE_POSTER);
                break;
            case R.id.houseSealPoint_rl:
                Intent intent3 = new Intent(this, PosterHouseSealPointActivity.class);
                intent3.putExtra("housePoint",posterHousePointTv.getText().toString());
                startActivityForResult(intent3, HOUSE_POINT_CODE_POSTER);
                break;
            case R.id.posterEditSave_bt:
                //返回原来的界面
                Intent intent4 = new Intent(context,PosterChangeActivity.class);
                // The caller reads these keys from the "houseContent" bundle.
                Bundle bundle = new Bundle();
                bundle.putString("houseTitle",""+poster_choose_house_tv.getText().toString());
                bundle.putString("housePhoto",photo);
                // Drops the five-character prefix "开盘时间：", so "开盘时间：未知;addr;300万;90㎡" becomes
                // "未知;addr;300万;90㎡". This relies on every setText of this view adding that prefix
                // first.
                bundle.putString("houseInfo",(""+posterInfoTv.getText().toString()).substring(5));
                bundle.putString("housePoint",""+posterHousePointTv.getText().toString());
                bundle.putString("posterName",""+poster_name_et.getText().toString());
                intent4.putExtra("houseContent",bundle);
                // The result has to be set before finish so that it reaches the caller's
                // onActivityResult.
                setResult(RESULT_OK,intent4);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves every view as it was.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case CHOOSE_HOUSE_CODE_POSTER:
                    if (data != null) {
                        // The chosen house's title is the key used to find its details in the
                        // stored lists.
                        String infoName = data.getStringExtra("infoName");
                        photo = data.getStringExtra("photo");
                        //更新其他View信息
                        switch (buildingType) {
                            case "newHouse":
                                List<NewHouseResultCode.NewHouseCommand> newHouseCommandList = SaveCommand.getNewHouseCommandList();
                                // A linear scan with no break, so if several entries share the
                                // title the last one wins. If none match, the info and points
                                // views keep their old text.
                                for (int i = 0; i < newHouseCommandList.size();i++) {
                                    if (newHouseCommandList.get(i).getTitle().equals(infoName)) {
                                        String housePoint = newHouseCommandList.get(i).getHousePoint();
                                        String time = newHouseCommandList.get(i).getTime();
                                        String address = newHouseCommandList.get(i).getAddress();
                                        // Units are added here. For example, a price of 12000
                                        // becomes "12000元/㎡" and an area of 90 becomes "90㎡".
                                        String price = newHouseCommandList.get(i).getPrice() + "元/㎡";
                                        String houseArea = newHouseCommandList.get(i).getHouseArea() + "㎡";
                                        posterInfoTv.setText("开盘时间："+time+";"+address+";"+price+";"+houseArea);
                                        // fromHtml turns the stored markup into plain text, so
                                        // tags are not shown in the view.
                                        posterHousePointTv.setText(Html.fromHtml(housePoint).toString());
                                    }
                                }
                                break;
                            case "1":
                                ArrayList<HouseInfo> secondHouseList = SaveCommand.getSecondHouseList();
                                for (int i = 0; i < secondHouseList.size();i++) {
                                    if (secondHouseList.get(i).getTitle().equals(infoName)) {
                                        String housePoint = secondHouseList.get(i).getHousePoint();
                                        // A fixed placeholder fills the time slot so the line
                                        // keeps its four-part layout for parsing.
                                        String time = "未知";
                                        String address = secondHouseList.get(i).getAddress();
                                        // Here the price unit is 万, and the rent case below uses
                                        // 元/月.
                                        String price = secondHouseList.get(i).getPrice() + "万";
                                        String houseArea = secondHouseList.get(i).getArea() + "㎡";
                                        posterInfoTv.setText("开盘时间："+time+";"+address+";"+price+";"+houseArea);
                                        posterHousePointTv.setText(Html.fromHtml(housePoint).toString());
                                    }
                                }
                                break;
                            case "2":
                                ArrayList<HouseInfo> rentHouseList = SaveCommand.getSecondHouseList();
                                for (int i = 0; i < rentHouseList.size();i++) {
                                    if (rentHouseList.get(i).getTitle().equals(infoName)) {
                                        String housePoint = rentHouseList.get(i).getHousePoint();
                                        String time = "未知";
                                        String address = rentHouseList.get(i).getAddress();
                                        String price = rentHouseList.get(i).getPrice() + "元/月";
                                        String houseArea = rentHouseList.get(i).getArea() + "㎡";
                                        posterInfoTv.setText("开盘时间："+time+";"+address+";"+price+";"+houseArea);
                                        posterHousePointTv.setText(Html.fromHtml(housePoint).toString());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // The title is updated even when no stored entry matched.
                        poster_choose_house_tv.setText(infoName);

                    }
                    break;
                case HOUSE_INFO_CODE_POSTER:
                    if (data != null) {
                        // These keys and their order match what PosterHouseInfoActivity puts into
                        // its result bundle, and the line is rebuilt in the same
                        // prefix-plus-four-parts layout.
                        Bundle houseInfo = data.getBundleExtra("houseInfo");
                        String time = houseInfo.getString("time");
                        String area = houseInfo.getString("area");
                        String price = houseInfo.getString("price");
                        String mianji = houseInfo.getString("mianji");
                        posterInfoTv.setText("开盘时间："+time+";"+area+";"+price+";"+mianji);
                    }
                    break;
                case HOUSE_POINT_CODE_POSTER:
                    if (data != null) {
                        String housePoint = data.getStringExtra("housePoint");
                        // An empty answer is ignored, so the previous selling points stay.
                        if (!StringUtil.isEmpty(housePoint)) {
                            posterHousePointTv.setText(housePoint);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
