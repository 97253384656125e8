/*
 * Sets up process-wide services when the app starts. attachBaseContext installs multidex, stores
 * this instance as the shared context and picks a random saved home campaign URL. onCreate then
 * starts the X5 web core, location service, vibrator, Baidu map SDK, push messaging and Tencent
 * IM. IM user events for forced offline or an expired signature call logout(), which shows a
 * system-level dialog that sends the user back to password login and wipes stored login data.
 * onCreate depends on attachBaseContext having run first, because getApplicationContext() returns
 * the static field set there.
 */
package com.ixsara.besthouse.application;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.mylibrary.log.MyLog;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.UserPwdLoginActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.model.FriendshipInfo;
import com.ixsara.besthouse.presentation.event.FriendshipEvent;
import com.ixsara.besthouse.presentation.event.GroupEvent;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.ixsara.besthouse.presentation.event.RefreshEvent;
import com.ixsara.besthouse.service.LocationService;
import com.ixsara.besthouse.view.OutDialog;
import com.orhanobut.logger.Logger;
import com.elvotec.zona.commponent.app.CommonApplication;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tac.messaging.TACMessagingService;

import java.util.Map;
import java.util.Random;

public class HouseApplication extends CommonApplication {

    /**
     * Set in attachBaseContext to this application and returned by both getContext() and the
     * overridden getApplicationContext(); it is null before that call.
     */
    public static Context sApplicationContext;
    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * 从已保存的首页活动url中随机选取的一个
     */
    public static String url = "";
    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.initLogger("BestHouse");
        // The X5 callback only logs once the core has loaded; the view-init result is ignored.
        QbSdk.PreInitCallback cb= new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }
            @Override
            public void onCoreInitFinished() {
                Logger.d("加载成功");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(),cb);
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
        //腾讯推送注册
        TACMessagingService.getInstance().start(getApplicationContext());
        //腾讯IM相关
        TIMSdkConfig config = new TIMSdkConfig(1400096770)
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(TIMLogLevel.DEBUG);

        //初始化SDK
        TIMManager.getInstance().init(getApplicationContext(), config);
        //只在主进程中设置离线推送监听
        if(MsfSdkUtils.isMainProcess(this)){
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification offlinePushNotification) {
                    // Only offline pushes for groups set to receive-and-notify post a
                    // notification, using the launcher icon; any other push is dropped without
                    // notice.
                    if (offlinePushNotification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        offlinePushNotification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                    }
                }
            });
        }

        //设置用户状态变更事件监听
        TIMUserConfig userConfig = new TIMUserConfig();
        // A forced offline and an expired user signature both lead to logout(), which shows the
        // re-login dialog.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.e("Home", "receive force offline message");
                logout();
            }
            @Override
            public void onUserSigExpired() {
                logout();
                Log.d("Home", "需要重新登录");
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i("Home", "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i("Home", "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i("Home", "onWifiNeedAuth");
            }
        });
        //设置刷新监听
        RefreshEvent.getInstance().init(userConfig);
        // Each init result is reassigned, so the final config carries the listeners added by every
        // step, though RefreshEvent's result is not kept. All of these must run before
        // setUserConfig, since that call hands the finished config to the IM manager.
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is installed and the static context
        // is set before any setup code calls getApplicationContext(); getContext() below depends
        // on that assignment.
        super.attachBaseContext(base);
        MultiDex.install(base);
        sApplicationContext = this;
        Map<String ,?> map = ShareUtil.GetDataAll(HouseApplication.getContext(),"homeCampaignUrl");
        if (map != null && map.size() > 0) {
            // A random index from 0 to size-1 is used as the string key; for example, three saved
            // URLs give key "0", "1" or "2". With no saved entries, url stays empty.
            Random random = new Random();
            url = (String)map.get("" + random.nextInt(map.size()));
        }
    }

    @Override
    public Context getApplicationContext() {
        return sApplicationContext;
    }

    public static Context getContext() {
        return sApplicationContext;
    }

    /**
     * 账号异地登录，弹窗dialog
     */
    public void logout() {
        final OutDialog dialog = new OutDialog(getApplicationContext());
        // The system-alert window type lets the dialog appear from the application context,
        // without an activity.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText("账号异地登录");
        // Confirming opens the password login screen with closeType 1 as a new task, because the
        // start comes from the application context. It then clears the saved user and
        // gesture-password preferences, the in-memory user, and the IM message and friendship
        // caches.
        dialog.setSureButton("确认", v -> {
            Intent intent = new Intent(getApplicationContext(), UserPwdLoginActivity.class);
            intent.putExtra("closeType",1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ShareUtil.DeleteDataAll(getApplicationContext(), "user");
            ShareUtil.DeleteDataAll(getApplicationContext(), "gesture_pwd_key");
            SaveCommand.setUserData(null);
            MessageEvent.getInstance().clear();
            FriendshipInfo.getInstance().clear();
            dialog.dismiss();
        });
    }
}
