/*
 * Chat message that carries a property listing as JSON inside an IM custom element. Incoming
 * messages decode the bytes of their first element into SendHouresInfo. Outgoing ones serialize
 * the given info into a new TIMMessage. showMessage builds a card with image, name, layout, area
 * and a price whose unit depends on the type code, and a tap opens a detail screen chosen by the
 * same code. The parsed listing in houresInfo is shared by the display code and the click handler.
 */
package com.ixsara.besthouse.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.adapter.ChatAdapter;
import com.ixsara.besthouse.bean.SendHouresInfo;
import com.ixsara.besthouse.config.Config;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;

public class HeadRoomInfoMessage extends Message {

    private SendHouresInfo houresInfo;
    public HeadRoomInfoMessage(TIMMessage message) {
        this.message = message;
        // Assumes element 0 is a custom element; any other element type makes this cast throw
        // ClassCastException. MessageFactory sends every Custom-type message here.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    private void parse(byte[] data) {
        String str;
        try {
            // Decoded as UTF-8; if decoding or parsing fails, houresInfo stays null and
            // showMessage shows no listing.
            str = new String(data,"UTF-8");
            Gson gson =new Gson();
            houresInfo = gson.fromJson(str,SendHouresInfo.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    public HeadRoomInfoMessage(SendHouresInfo info) {
        this.houresInfo = info;
        message = new TIMMessage();
        Gson gson =new Gson();
        String res = gson.toJson(info);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(res.getBytes());
        // A nonzero result means the element was not added; this is only logged, and the object is
        // still built with houresInfo set.
        if(message.addElement(elem) != 0) {
            Log.d("test", "addElement failed");
        }
    }
    /**
     * 显示消息
     * @param holder 界面样式
     * @param context 显示消息的界面的上下文，用于启动其他界面
     */
    @Override
    public void showMessage(final ChatAdapter.ViewHolder holder, final Context context) {
        // clearView runs before either early return, so revoked and unparsed messages also pass
        // through it.
        clearView(holder);
        if (checkRevoke(holder)) return;
        if (houresInfo == null) return;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; it is attached to the bubble only at the end, after all
        // fields and the click listener are set.
        final View hourinfoView = inflater.inflate(R.layout.item_chat_item_head,null);

        ImageView im_image = (ImageView) hourinfoView.findViewById(R.id.im_image);
        TextView item_address = (TextView) hourinfoView.findViewById(R.id.item_address);
        TextView tv_type = (TextView) hourinfoView.findViewById(R.id.tv_layout);
        TextView tv_area = (TextView) hourinfoView.findViewById(R.id.tv_area);
        TextView tv_price = (TextView) hourinfoView.findViewById(R.id.tv_price);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.place_logo);
        options.error(R.mipmap.place_logo);
        options.fitCenter();
        // The image URL is Config.imgUrl with the listing's image path appended. The same logo
        // serves as placeholder while loading and as the image shown on error.
        Glide.with(context)
                .load(Config.imgUrl+houresInfo.getImgUrl())
                .apply(options)
                .into(im_image);
        // Each text field is set only when its value is non-empty; otherwise the view keeps
        // whatever the layout defines.
        if (!TextUtils.isEmpty(houresInfo.getName())){
            item_address.setText(houresInfo.getName());
        }

        if (!TextUtils.isEmpty(houresInfo.getHouseLayout())){
            tv_type.setText(houresInfo.getHouseLayout());
        }

        if (!TextUtils.isEmpty(houresInfo.getHouseArea())){
            // For example, area "89" is shown as "89㎡".
            tv_area.setText(houresInfo.getHouseArea() + "㎡");
        }


        if (!TextUtils.isEmpty(houresInfo.getType())){
            // The type code picks the price unit: "1" gives yuan per ㎡, "2" gives 万 (ten thousand
            // yuan), "3" gives yuan per month. For example, type "2" with price "120" shows
            // "120万". Any other code leaves the price view unchanged.
            switch (houresInfo.getType()){
                case "1"://新房
                    if (!TextUtils.isEmpty(houresInfo.getPrice())){
                        tv_price.setText(houresInfo.getPrice()+"元/㎡");
                    }
                    break;
                case "2"://二手房
                    if (!TextUtils.isEmpty(houresInfo.getPrice())){
                        tv_price.setText(houresInfo.getPrice()+"万");
                    }
                    break;
                case "3"://租房
                    if (!TextUtils.isEmpty(houresInfo.getPrice())){
                        tv_price.setText(houresInfo.getPrice()+"元/月");
                    }
                    break;
            }
        }

        hourinfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // As in the display code, an empty type is skipped, so nothing opens when
                // tapped. New houses open HouseDetailActivity; second-hand and rentals share
                // SecondHouseDetailsActivity keyed by "id".
                if (TextUtils.isEmpty(houresInfo.getType())) return;
                switch (houresInfo.getType()){
                    case "1":
                        // Passes the building id, the listing name, the literal tag
                        // "HeadRoomInfoMessage" and 0 to the launch helper.
                        HouseDetailActivity.launch(context,  houresInfo.getBuilding_id(), houresInfo.getName(), "HeadRoomInfoMessage", 0);
                        break;
                    case "2":
                    case "3":
                        intent = new Intent(context, SecondHouseDetailsActivity.class);
                        intent.putExtra("id",houresInfo.getBuilding_id());
                        context.startActivity(intent);
                        break;
                }
            }
        });
        // The card goes into the bubble before showStatus runs, matching the order used by
        // LocationMessage.
        getBubbleView(holder).addView(hourinfoView);
        showStatus(holder);
    }

    /**
     * 获取消息摘要
     * @return 摘要
     */
    @Override
    public String getSummary() {
        // Returns a fixed label even for revoked messages; unlike LocationMessage,
        // getRevokeSummary is not consulted.
        return "房源信息";
    }

    /**
     * 保存消息
     */
    @Override
    public void save() {

    }

}
