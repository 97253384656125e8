/*
 * Shows a map centred on a location passed in as a "longitude,latitude" string and marks points of
 * interest near it. The launch helper puts that string in the intent, and onCreate parses it,
 * centres the map at zoom 19 and selects the bank radio button. That button's change listener
 * stores keyWord and runs a nearby search within 1000 metres. The asynchronous result listener
 * clears the map, adds one marker per result with the icon for keyWord, and zoomToSpan fits the
 * view around them. The navigation button opens a bottom dialog listing map apps chosen from the
 * installed packages.
 */
package com.ixsara.besthouse.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.example.zona.besthouse.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LookMapActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Written by the radio listener and read by poiListener to pick the marker icon; the listener
     * reads it when results arrive, not when the search was issued.
     */
    private String keyWord = "";
    ImageView im_back;
    TextView tv_title, tv_Navigation;
    RadioGroup rb_peripheral_matching;
    MapView mapView;
    private BaiduMap mBaiduMap;
    private String location;
    /**
     * Holds [longitude, latitude] as strings; stays null when the intent carried no location with
     * a comma, and nearbySearch uses that null as its guard.
     */
    private String[] split;
    MapStatus ms;
    PoiSearch mPoiSearch;

    /**
     * Registered with mPoiSearch in onCreate only when a valid location was given, so results come
     * back only in that case.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        //获取POI检索结果
        public void onGetPoiResult(PoiResult result) {
            // A missing or empty result shows a toast and returns before clear, so markers from
            // the previous keyword stay on the map.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(LookMapActivity.this, "未找到结果", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            // Error codes other than the two checked here change nothing on the map.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                mBaiduMap.clear();
                BitmapDescriptor bitmap = null;
                // The seven cases match the strings the radio listener sets, one selected-state
                // icon per button.
                switch (keyWord) {
                    case "银行":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_bank_sel);
                        break;
                    case "地铁":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_metro_sel);
                        break;
                    case "公交站":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_bus_sel);
                        break;
                    case "学校":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_school_sel);
                        break;
                    case "医院":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_hospital_sel);
                        break;
                    case "餐饮":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_restaurant_sel);
                        break;
                    case "购物":
                        bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_shop_sel);
                        break;
                    default:
                        break;
                }
                // Markers are gathered in one list so they can be added in a single call and
                // reused by zoomToSpan for the bounds.
                List<OverlayOptions> options = new ArrayList<>();
                for (int i = 0; i < result.getAllPoi().size(); i++) {
                    OverlayOptions overlayOptions = new MarkerOptions().position(result.getAllPoi().get(i).location)
                            .icon(bitmap);
                    options.add(overlayOptions);
                }
                mBaiduMap.addOverlays(options);
                zoomToSpan(options);
            }
        }

        //获取POI详情检索结果
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        public void onGetPoiIndoorResult(PoiIndoorResult result) {

        }
    };

    /**
     * 根据覆盖物的经纬度范围缩放地图
     *
     * @param options 覆盖物列表
     */
    public void zoomToSpan(List<OverlayOptions> options) {
        // mBaiduMap is null when onCreate found no valid location; the size check avoids building
        // bounds from zero points.
        if (mBaiduMap != null && options.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (OverlayOptions overlay : options) {
                // Only MarkerOptions carry a position here; other overlay types are skipped and do
                // not affect the bounds.
                if (overlay instanceof MarkerOptions) {
                    builder.include(((MarkerOptions) overlay).getPosition());
                }
            }
            // Moves and zooms the map so the box around every marker position fits the view.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * The location is expected as "longitude,latitude", for example "116.40,39.91"; onCreate reads
     * it back under the same "location" key.
     */
    public static void launch(Context context, String location) {
        Intent intent = new Intent(context, LookMapActivity.class);
        intent.putExtra("location", location);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_map);

        // Created before the views are wired, since the radio listener's search goes through this
        // instance.
        mPoiSearch = PoiSearch.newInstance();
        im_back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_Navigation = (TextView) findViewById(R.id.tv_Navigation);
        rb_peripheral_matching = (RadioGroup) findViewById(R.id.rb_peripheral_matching);
        mapView = (MapView) findViewById(R.id.map_view);

        im_back.setOnClickListener(this);
        tv_Navigation.setOnClickListener(this);

        // Each button id maps to one keyword, then a search runs; an id not listed keeps the
        // previous keyWord and searches with it again.
        rb_peripheral_matching.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_bank:
                        keyWord = "银行";
                        break;
                    case R.id.rb_metro:
                        keyWord = "地铁";
                        break;
                    case R.id.rb_bus:
                        keyWord = "公交站";
                        break;
                    case R.id.rb_school:
                        keyWord = "学校";
                        break;
                    case R.id.rb_hospital:
                        keyWord = "医院";
                        break;
                    case R.id.rb_restaurant:
                        keyWord = "餐饮";
                        break;
                    case R.id.rb_shop:
                        keyWord = "购物";
                        break;

                }
                nearbySearch(keyWord);
            }
        });

        location = getIntent().getStringExtra("location");
        // Without a comma the map is never fetched, no result listener is set and no search runs;
        // a part that is not a number makes parseDouble throw.
        if (location != null && location.contains(",")) {
            split = location.split(",");
            mBaiduMap = mapView.getMap();
            // The second part is the latitude and the first the longitude: "116.40,39.91" gives
            // LatLng(39.91, 116.40).
            ms = new MapStatus.Builder().target(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]))).zoom(19f).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

            // The listener is set before the bank button is checked, so the result of the first
            // search is delivered.
            mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
            // When this changes the selection, the change listener above sets keyWord and starts
            // the first nearby search.
            rb_peripheral_matching.check(R.id.rb_bank);
        }
    }

    /**
     * Searches the first page (pageNum 0) of matches within 1000 metres of the parsed location,
     * nearest first; results arrive later in poiListener.
     */
    private void nearbySearch(String keyWord) {
        if (split == null) {
            return;
        }

        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyWord)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])))
                .radius(1000)
                .pageNum(0);

        mPoiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is forwarded each lifecycle call from the activity so it can resume, pause
        // and release the map with it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_Navigation:
                showMapSelDialog();
                break;


        }
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the screen, with a cancel button and a
     * list of map app labels from getMapApk.
     */
    private void showMapSelDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.myBottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        final ListView lv_map = (ListView) contentView.findViewById(R.id.lv_sel_map);
        final TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        bottomDialog.setContentView(contentView);
        // Read only after setContentView, since inflating with a null parent leaves the view
        // without layout params.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the dialog is still showing, so a second tap does nothing.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        // Each row shows one label string from getMapApk in the item layout's text view.
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_map_layout, getMapApk()) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, int i) {
                viewHolder.setText(R.id.tv_text, s);
            }
        };

        lv_map.setAdapter(adapter);

    }

    /**
     * Returns the package name of every installed package (flags 0 asks for no extra details), or
     * an empty list if the manager returns null.
     */
    public static List<String> getApkList(Context mcontext) {
        PackageManager pManager = mcontext.getPackageManager();
        List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String packName = packageInfo.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames;
    }

    /**
     * Checks three package names in a fixed order and adds the label for each one found; if only
     * the second is installed, the list holds just its label.
     */
    private List<String> getMapApk() {
        List<String> maps = new ArrayList<>();
        List<String> apkList = getApkList(this);
        if (apkList.contains("com.baidu.BaiduMap")) {
            maps.add("百度地图");
        }
        if (apkList.contains("com.autonavi.minimap")) {
            maps.add("高德地图");
        }
        if (apkList.contains("com.tencent.map")) {
            maps.add("腾讯地图");
        }
        // When none of the three apps is installed, all three labels are listed so the dialog is
        // never empty.
        if (maps.size() <= 0) {
            maps.add("百度地图");
            maps.add("高德地图");
            maps.add("腾讯地图");
        }
        return maps;
    }

}
