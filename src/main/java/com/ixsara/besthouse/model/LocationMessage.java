/*
 * Chat message for a shared map location, backed by an IM location element. One constructor wraps
 * an incoming TIMMessage. The other builds an outgoing message from a Baidu POI's coordinates and
 * address. showMessage reads element 0 as a location, shows its description, and draws a Baidu map
 * with gestures disabled, centered on the point and carrying a marker. The summary uses the revoke
 * text when there is one, and a fixed label otherwise.
 */
package com.ixsara.besthouse.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.ChatAdapter;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;

public class LocationMessage extends Message {

    /**
     * 构造函数，用于解析位置消息
     * @param message 从IMSDK中获取到的消息
     */
    public LocationMessage(TIMMessage message){
        // Nothing is parsed here; the location element is read from the message each time
        // showMessage runs.
        this.message = message;
    }

    public LocationMessage(PoiInfo info) {
        message = new TIMMessage();
        TIMLocationElem location = new TIMLocationElem();
        location.setLatitude(info.location.latitude);
        location.setLongitude(info.location.longitude);
        location.setDesc(info.address);
        // The result of addElement is not checked here, unlike in HeadRoomInfoMessage.
        message.addElement(location);
    }

    /**
     * 获取消息摘要，用作消息预览
     * @return 摘要
     */
    @Override
    public String getSummary() {
        String str = getRevokeSummary();
        // When getRevokeSummary returns null, the fixed location label is used instead.
        if (str == null)str = "位置";
        return str;
    }

    /**
     * 显示消息
     * @param viewHolder 界面样式
     * @param context 显示消息的上下文
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if(checkRevoke(viewHolder)) return;
        // Assumes element 0 is a TIMLocationElem, which holds for messages MessageFactory routes
        // here by the Location type; any other element makes this cast throw.
        TIMLocationElem e = (TIMLocationElem) message.getElement(0);
        LayoutInflater inflater = LayoutInflater.from(context);

        View item_locationView = inflater.inflate(R.layout.item_location_message, null);

        TextView item_location_address = (TextView) item_locationView.findViewById(R.id.item_location_address);
        MapView item_location_map_view = (MapView) item_locationView.findViewById(R.id.item_location_map_view);
        item_location_address.setText(e.getDesc());

        BaiduMap mBaiduMap = item_location_map_view.getMap();
        //去掉百度地图的logo
        item_location_map_view.showZoomControls(false);
        // Only the child at index 1 is checked. It is hidden only when it is an ImageView or a
        // ZoomControls, and INVISIBLE still reserves its space in the layout.
        View child = item_location_map_view.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            child.setVisibility(View.INVISIBLE);
        }
        // 禁用交互
        UiSettings mUisettings = mBaiduMap.getUiSettings();
        // With every gesture disabled, touches do not pan, zoom or rotate the map inside the chat
        // bubble.
        mUisettings.setAllGesturesEnabled(false);//禁用所有手势

        // 在消息的位置处添加标记
        LatLng point = new LatLng(e.getLatitude(),e.getLongitude());
        // The marker icon is the app launcher icon resource.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_launcher);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
        // Animates the camera to the same coordinates as the marker at zoom level 18.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(e.getLatitude(), e.getLongitude()))
                .zoom(18)
                .build()));

        // A tap only shows a short toast; no map screen is opened.
        item_locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击位置", Toast.LENGTH_SHORT).show();
            }
        });
        getBubbleView(viewHolder).addView(item_locationView);
        showStatus(viewHolder);
    }

    /**
     * 保存消息
     */
    @Override
    public void save() {
    }
}
