/*
 * Starts a location request when created. The first callback either centres the map on the fix at
 * zoom 15 and asks the server for houses near "lng,lat", or, without a usable fix, asks with no
 * location. loadHouses posts the request through HttpOK and hands a parsed answer to show on the
 * UI thread. show replaces the shared houses list, refreshes the list adapter and draws a marker
 * for each house whose location parses. Tapping a row opens SecondHouseDetailsActivity for that
 * house.
 */
package com.ixsara.besthouse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.adapter.recycleradapter.SecondHouseAdaper;
import com.ixsara.besthouse.bean.HouseInfo;
import com.ixsara.besthouse.config.Config;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.base.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 地图找房 (opened from the home page): finds where the device is, then shows the second-hand and
 * rent houses around it, as markers on the map and as a list under it; a row opens the house.
 * Without a location fix the houses of every place are shown.
 */
public class MapFindHouseActivity extends BaseActivity {
    /** Page size of the house list; the map shows one page. */
    private static final int LIMIT = 50;

    private MapView mapView;
    private BaiduMap baiduMap;
    private RecyclerView houseRv;
    private TextView titleTv;
    private LocationClient locationClient;
    /**
     * Backs both the list adapter and the markers; show replaces its contents in place, so the
     * adapter keeps the same list.
     */
    private final ArrayList<HouseInfo> houses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_find_house);
        mapView = findViewById(R.id.map_view);
        houseRv = findViewById(R.id.map_house_rv);
        titleTv = findViewById(R.id.map_title_tv);
        baiduMap = mapView.getMap();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        houseRv.setLayoutManager(new LinearLayoutManager(this));
        SecondHouseAdaper adapter = new SecondHouseAdaper(this, R.layout.item_map_house, houses) {
            @Override
            protected void convert(BaseViewHolder holder, Object bean, int position) {
                HouseInfo item = (HouseInfo) bean;
                holder.setText(R.id.map_house_title_tv, item.getTitle());
                holder.setText(R.id.map_house_info_tv, item.getSubtitle() + "  " + item.getAddress());
            }
        };
        adapter.setOnItemClickListner((v, position) -> {
            Intent intent = new Intent(this, SecondHouseDetailsActivity.class);
            // The position indexes houses, the adapter's list; tag_activity names this screen for
            // the details screen.
            intent.putExtra("house_id", houses.get(position).getId());
            intent.putExtra("tag_activity", "MapFindHouseActivity");
            startActivity(intent);
        });
        houseRv.setAdapter(adapter);

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback means the houses load once per screen.
                locationClient.stop();
                // A null location is treated as TypeCriteriaException and therefore as a failed
                // fix.
                int type = location == null ? BDLocation.TypeCriteriaException : location.getLocType();
                if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                        && type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation) {
                    ToastUtil.showToast(MapFindHouseActivity.this, "定位失败，显示全部房源");
                    loadHouses(null);
                    return;
                }
                LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(here).zoom(15f).build()));
                // Longitude comes first in the string, the order that point reads it back in.
                loadHouses(location.getLongitude() + "," + location.getLatitude());
            }
        });
        locationClient.start();
    }

    /** location: "lng,lat" of the centre, or null for every place. */
    private void loadHouses(String location) {
        SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
        // With no fix the location value is null.
        params.put("location", location);
        params.put("limit", "" + LIMIT);
        // Offset 0 asks for the first page only, up to LIMIT houses.
        params.put("offset", "0");
        HttpOK.postHttpMap(Config.secondHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // runOnUiThread is used because the toast is shown from the HTTP callback.
                runOnUiThread(() -> ToastUtil.showToast(MapFindHouseActivity.this, "房源加载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before switching threads; a non-200 code leaves answer null,
                // which gets the same failure toast as a bad status or missing data.
                Answer answer = response.code() == 200 ? JsonUtils.toObject(response.body().string(), Answer.class) : null;
                runOnUiThread(() -> {
                    // Success needs status "y" and a data list; an empty list still counts as
                    // success and reaches show.
                    if (answer == null || !"y".equals(answer.status) || answer.data == null) {
                        ToastUtil.showToast(MapFindHouseActivity.this, "房源加载失败");
                    } else {
                        show(answer.data);
                    }
                });
            }
        }, params);
    }

    private void show(List<HouseInfo> found) {
        houses.clear();
        houses.addAll(found);
        houseRv.getAdapter().notifyDataSetChanged();
        // Old markers are cleared before the new ones are drawn, so the map matches the list.
        baiduMap.clear();
        for (HouseInfo house : houses) {
            LatLng at = point(house.getLocation());
            // Houses whose location does not parse stay in the list but get no marker.
            if (at != null) {
                baiduMap.addOverlay(new MarkerOptions().position(at).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shop_sel)));
            }
        }
        // The title counts the listed houses, including those without a marker.
        titleTv.setText("地图找房(" + houses.size() + "套)");
        if (houses.isEmpty()) {
            ToastUtil.showToast(this, "附近暂无房源");
        }
    }

    /** The answer of Config.secondHouse. */
    static class Answer {
        /**
         * Filled by JsonUtils from the status and data of the response body.
         */
        String status;
        List<HouseInfo> data;
    }

    /** "lng,lat" to a map point, or null. */
    private static LatLng point(String location) {
        // Splits "lng,lat" and swaps to LatLng's latitude-first order: "121.47,31.23" becomes
        // latitude 31.23, longitude 121.47. A null string, a split that does not give exactly two
        // parts, or a non-numeric part gives null.
        String[] p = location == null ? new String[0] : location.split(",");
        try {
            return p.length == 2 ? new LatLng(Double.parseDouble(p[1]), Double.parseDouble(p[0])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's resume and pause to run its own lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client first keeps a late fix from reaching the destroyed map.
        locationClient.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
