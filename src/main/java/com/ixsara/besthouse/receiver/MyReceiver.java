/*
 * Handles push-service callbacks. Registration stores the issued token in shared storage. A text
 * message fills a MsgBean from its title, content and custom fields, saves it to the local
 * database, then posts a notification whose tap opens a screen chosen by push_type. Unregistration
 * restarts the service; the other callbacks only log or do nothing.
 */
package com.ixsara.besthouse.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseNewsActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.bean.MsgBean;
import com.ixsara.besthouse.db.MsgDao;
import com.ixsara.besthouse.utils.NotifyUtil;
import com.elvotec.zona.baselib.utils.DateTimeUtils;
import com.tencent.tac.messaging.TACMessagingReceiver;
import com.tencent.tac.messaging.TACMessagingService;
import com.tencent.tac.messaging.TACMessagingText;
import com.tencent.tac.messaging.TACMessagingToken;
import com.tencent.tac.messaging.TACNotification;
import com.tencent.tac.messaging.type.PushChannel;

import java.util.Map;

public class MyReceiver extends TACMessagingReceiver {

    @Override
    public void onRegisterResult(Context context, int errcode, TACMessagingToken result)
    {
        Log.i("messaging", "MyReceiver::OnRegisterResult : code is " + errcode + ", token is " +  result.getTokenString());

        SimpleArrayMap<String,String> map=new SimpleArrayMap<>();
        // The string concatenation turns a null token into the text "null" instead of storing
        // null.
        map.put("token",""+result.getTokenString()); //保存
        ShareUtil.SaveData(context,"token",map);
    }

    @Override
    public void onUnregisterResult(Context context, int code){
        // The service is started again whatever code the unregistration returned.
        TACMessagingService.getInstance().start(context);
        Log.i("messaging", "MyReceiver::onUnregisterResult : code is " + code);
    }

    @Override
    public void onMessageArrived(final Context context, TACMessagingText tacMessagingText, PushChannel pushChannel)
    {
        Log.i("messaging", "MyReceiver::OnTextMessage : message is " + tacMessagingText + " pushChannel " + pushChannel);

        //解析推送文本
        String message=tacMessagingText.getContent();//消息内容
        String title=tacMessagingText.getTitle();//消息标题

        MsgBean msgBean=new MsgBean();
        msgBean.setContent(message);
        msgBean.setTitle(title);

        //获取其他数据
        Map<String,String> custommap=tacMessagingText.getCustomContent();
        // Custom content may be absent, in which case id, images and push_type are left as MsgBean
        // sets them by default.
        if(custommap != null){
            if (!TextUtils.isEmpty( custommap.get("id"))){
                // A numeric string such as "42" sets id 42; non-numeric text throws
                // NumberFormatException, ending the handler before the record is saved.
                msgBean.setmId(Integer.valueOf(custommap.get("id")));
            }
            msgBean.setImages(custommap.get("images"));
            if (!TextUtils.isEmpty(custommap.get("push_type"))){
                msgBean.setPush_type(Integer.parseInt(custommap.get("push_type")));
            }

        }

        //获取时间戳
        msgBean.setDateTime(DateTimeUtils.getCurDate());

        //入库
        MsgDao msgDao=new MsgDao(context);
        // The record is saved before the notification is built, so it is stored whatever push_type
        // it carries.
        msgDao.savaUser(msgBean); //保存到数据


        //自定义文本通知
        Intent intent=null;
        if (msgBean!=null){

            // push_type picks the target: 1 opens house detail, 2 and 3 second-hand detail, 4 the
            // news screen, and any other value the app's launcher screen.
            switch (msgBean.getPush_type()){

                case 1: //首页，楼盘详情

                    intent=new Intent(context, HouseDetailActivity.class);
                    // This screen receives the id as a string, e.g. id 42 is sent as "42".
                    intent.putExtra("id", ""+msgBean.getmId());
                    intent.putExtra("title", msgBean.getTitle());
                    // The pending intent launches outside any existing activity, so the intent
                    // carries FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;

                case 3://首页，跳转二手房，成交房详情
                case 2:
                    // Types 2 and 3 share this branch; here the id goes as an int under house_id,
                    // plus a fixed tag_activity value.
                    intent=new Intent(context, SecondHouseDetailsActivity.class);
                    intent.putExtra("house_id",msgBean.getmId());
                    intent.putExtra("tag_activity","SecondHouseActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 4:
                    //发送到详情
                    intent = new Intent(context, NewHouseNewsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", msgBean.getmId());
                    bundle.putInt("type", 3);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                default:
                    // Missing or unknown push_type: tapping opens the app's launcher screen.
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    break;
            }

            // Casting uptime to int gives each notification its own request code, so a new pending
            // intent does not replace the extras of an earlier one aimed at the same screen.
            int requestCode = (int) SystemClock.uptimeMillis();
            PendingIntent pIntent = PendingIntent.getActivity(context, requestCode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);


            int icon= R.mipmap.ic_launcher;
            // The heading is fixed; the pushed title becomes the ticker text and the content the
            // body.
            String contentTitle = "您有一条新通知";
            String tickTitle = msgBean.getTitle();
            String text = msgBean.getContent();


            //提交
            new NotifyUtil(context, 1).notify_normal_singline(pIntent, icon, contentTitle, tickTitle, text, true, true, false);
        }

    }

    //收到通知
    @Override
    public void onNotificationArrived(Context context, TACNotification tacNotification, PushChannel pushChannel)
    {
        // Notifications displayed by the push channel itself are only logged; nothing is saved for
        // them.
        Log.i("messaging", "MyReceiver::onNotificationArrived : notification is " + tacNotification + " pushChannel " + pushChannel);
    }

    @Override
    public void onNotificationClicked(Context context, TACNotification tacNotification, PushChannel pushChannel)
    {
        // No screen is opened here; tap navigation comes from the pending intent built in
        // onMessageArrived.
        Log.i("messaging", "MyReceiver::onNotificationClicked : notification is " + tacNotification + " pushChannel " + pushChannel);
    }
    @Override
    public void onNotificationDeleted(Context context, TACNotification tacNotification, PushChannel pushChannel){}
    @Override
    public void onBindTagResult(Context context, int code, String tag)
    {
        // Tag bind and unbind results are only logged.
        Log.i("messaging", "MyReceiver::onBindTagResult : code is " + code + " tag " + tag);
    }

    @Override
    public void onUnbindTagResult(Context context, int code, String tag)
    {
        Log.i("messaging", "MyReceiver::onUnbindTagResult : code is " + code + " tag " + tag);
    }
}
