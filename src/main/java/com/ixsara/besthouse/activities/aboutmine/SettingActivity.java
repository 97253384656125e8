/*
 * Settings screen that shows the account phone number, the customer-service number and the cache
 * size, and lets the user open account-change screens, call customer service, clear the internal
 * cache, pick notification labels and log out. initView binds the views and fills them through
 * initData, init sets the toolbar title and binds MainService, and initWidget registers click
 * listeners whose view ids widgetClick switches on. Cache clearing runs on the click thread, then
 * posts a delayed message to the handler built in initData, which closes the wait dialog and the
 * popup held in the suspensionWindow field. Logout first signs out of the IM SDK and only on
 * success returns to MainActivity and drops stored user data, using the MainService reference
 * received when the binding connects.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.BaseService;
import com.example.mylibrary.Suspension.SuspensionWindow;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.UpdateGestureActivity;
import com.ixsara.besthouse.activities.login.YongHuXieYiActivity;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.service.MainService;
import com.ixsara.besthouse.utils.DataCleanManager;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.MenDianDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.io.File;

/**
 * The content layout is given by this annotation; no setContentView call appears in the class.
 */
@ViewInjectLayout(R.layout.activity_setting)
public class SettingActivity extends HouseActivity implements ServiceConnection{

    private RelativeLayout changePhoneNumberRelativeLayout;
    private RelativeLayout changePasswordRelativeLayout;
    private RelativeLayout customerServiceRelativeLayout;
    private RelativeLayout clearStorageRelativeLayout;
    private RelativeLayout changeGesture_relativeLayout;
    private RelativeLayout sound_relativeLayout;
    private RelativeLayout msg_relativeLayout;
    private TextView cacheDataTextView;
    private FrameLayout backFrameLayout;
    private TextView setting_phoneNumber;
    private TextView customerPhone_tv;//客服电话显示
    private Button outLogin_button;//退出登录按钮
    /**
     * Holds the most recently opened clear-cache popup; the handler hides whichever window this
     * field holds when its message arrives.
     */
    private SuspensionWindow suspensionWindow;
    private TextView soundChoose_textView;
    private TextView msgChoose_textView;
    private Toolbar toolbar;
    /**
     * Null until onServiceConnected runs after the bind in init; the logout success path calls
     * into it.
     */
    private MainService mainService;
    private RelativeLayout yhxy_rl;//用户协议

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the library's MainBinder, which hands back the running service;
        // the cast requires MainService to return that binder type.
        BaseService.MainBinder mainBinder = (BaseService.MainBinder) service;
        mainService = (MainService) mainBinder.getService();
    }
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        changePhoneNumberRelativeLayout = $(R.id.changePhoneNumber_relativeLayout);
        changePasswordRelativeLayout = $(R.id.changePassword_relativeLayout);
        customerServiceRelativeLayout = $(R.id.customerService_relativeLayout);
        clearStorageRelativeLayout = $(R.id.clearStorage_relativeLayout);
        changeGesture_relativeLayout = $(R.id.changeGesture_relativeLayout);
        soundChoose_textView = $(R.id.soundChoose_textView);
        msgChoose_textView = $(R.id.msgChoose_textView);
        sound_relativeLayout = $(R.id.sound_relativeLayout);
        msg_relativeLayout = $(R.id.msg_relativeLayout);
        cacheDataTextView = $(R.id.cacheData_textView);
        backFrameLayout = $(R.id.back_frameLayout);
        setting_phoneNumber = $(R.id.setting_phoneNumber);
        customerPhone_tv = $(R.id.customerPhone_tv);
        outLogin_button = $(R.id.outLogin_button);
        yhxy_rl = $(R.id.yhxy_rl);
        // initData writes into the views found above, so it has to run after these lookups.
        initData();
    }
    /**
     * Customer-service number from the stored user data; used both in the call dialog text and in
     * the tel: URI.
     */
    private String customerTel;
    private void initData() {
        ResultCode.Data data = SaveCommand.getUserData();
        // When no user data is stored, nothing is filled in, but handler is still created.
        // customerTel then stays null.
        if (data != null) {
            customerTel = data.getCustomerPhone();
            customerPhone_tv.setText(customerTel);
            // Concatenating with an empty string yields a String whatever the type of
            // Config.phone, so the CharSequence overload of setText is chosen.
            setting_phoneNumber.setText(Config.phone + "");
            // Size is measured over the app's internal cache directory; a failure only prints the
            // stack trace and leaves the previous label in place.
            File file = new File(getCacheDir().getPath());
            try {
                cacheDataTextView.setText(DataCleanManager.getCacheSize(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            // Created without a Looper argument, so it attaches to the looper of the calling
            // thread, the main thread here, and handleMessage runs where touching views is
            // allowed.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // what 1 means cleaning finished, so the label is set to 0.00KB directly
                        // instead of measuring the directory again.
                        case 1:
                            AlertDialogWait.dismiss();
                            suspensionWindow.hidePopupWindow();
                            cacheDataTextView.setText("0.00KB");
                            break;
                        // what 2 means cleaning threw; both dialogs close and the old size stays
                        // shown.
                        case 2:
                            AlertDialogWait.dismiss();
                            suspensionWindow.hidePopupWindow();
                            break;
                    }
                }
            };

    }

    @Override
    public void init() {
        // Sets the centered toolbar title, the word for Settings.
        ToolbarHelper.addMiddleTitle(context, "设置", toolbar);
        Intent intent = new Intent(SettingActivity.this, MainService.class);
        // BIND_AUTO_CREATE starts MainService if needed; the service reference arrives later in
        // onServiceConnected, not on return from this call.
        this.bindService(intent, this, this.BIND_AUTO_CREATE);
    }

    @Override
    public void initWidget() {
        // Each row uses this activity as its listener and widgetClick switches on these same ids,
        // so a new row needs a listener here and a case there.
        changePhoneNumberRelativeLayout.setOnClickListener(this);
        changePasswordRelativeLayout.setOnClickListener(this);
        customerServiceRelativeLayout.setOnClickListener(this);
        clearStorageRelativeLayout.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        outLogin_button.setOnClickListener(this);
        changeGesture_relativeLayout.setOnClickListener(this);
        sound_relativeLayout.setOnClickListener(this);
        msg_relativeLayout.setOnClickListener(this);
        yhxy_rl.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches on the clicked view's id; ids not listed reach default and do nothing.
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.changePhoneNumber_relativeLayout:
                activityTo(ChangePhoneNumberActivity.class);
                break;
            case R.id.changePassword_relativeLayout:
                activityTo(ChangePasswordActivity.class);
                break;
            case R.id.customerService_relativeLayout:
                // Confirmation before calling customer service; show runs before the setters, so
                // title, text and buttons are applied to a dialog already on screen.
                final MenDianDialog dialog = new MenDianDialog(this);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("拨打电话");
                dialog.setINfoText("是否联系:安居宝客服" + customerTel);
                dialog.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 1 asks for CALL_PHONE, which ACTION_CALL needs because it
                        // dials directly instead of opening the dialer. For example, a stored
                        // number 4001234567 gives the intent data tel:4001234567.
                        MPermissionUtils.requestPermissionsResult(SettingActivity.this,1, new String[]{Manifest.permission.CALL_PHONE}
                                , new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + customerTel));
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        // Denial shows the utility's tips dialog and leaves the
                                        // confirm dialog open.
                                        MPermissionUtils.showTipsDialog(SettingActivity.this);
                                    }
                                });
                    }
                });
                break;
            case R.id.clearStorage_relativeLayout:
                // A fresh Message is created each time the popup opens, because a Message cannot
                // be queued twice. Each confirm press sends a copy of it.
                message = new Message();
                // Each press builds a new popup and stores it in the field, so the handler later
                // hides this latest one.
                suspensionWindow = new SuspensionWindow(context);
                suspensionWindow.createWindow(0, 0, -1, -1);
                final View cleanData_inflate = suspensionWindow.setView(R.layout.dialog_cleandata);
                suspensionWindow.PopupWindow();
                cleanData_inflate.findViewById(R.id.sureCleanData_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleaning runs synchronously on the click thread; the wait dialog shown
                        // first is closed by the handler after the 1000 ms delay, so it stays
                        // visible for at least a second even when cleaning is quick.
                        try {
                            AlertDialogWait.showWait(context, "清理中...");
                            DataCleanManager.cleanInternalCache(context);
                            message.what = 1;
                        } catch (Exception e) {
                            message.what = 2;
                        }
                        handler.sendMessageDelayed(Message.obtain(message), 1000);
                    }
                });
                // Cancel and the outer area, notCleanData_linear, both close the popup without
                // cleaning anything.
                cleanData_inflate.findViewById(R.id.cancelCleanData_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                cleanData_inflate.findViewById(R.id.notCleanData_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow.hidePopupWindow();
                    }
                });
                break;
            case R.id.changeGesture_relativeLayout:
                activityTo(UpdateGestureActivity.class);
                break;
            case R.id.yhxy_rl:
                activityTo(YongHuXieYiActivity.class);
                break;
            case R.id.sound_relativeLayout:
                // Kept local, unlike the clear-cache popup, since no handler needs to reach it;
                // the anonymous listeners capture it as an effectively final variable.
                SuspensionWindow suspensionWindow1 = new SuspensionWindow(context);
                suspensionWindow1.createWindow(0, 0, -1, -1);
                View view1 = suspensionWindow1.setView(R.layout.popup_sound);
                suspensionWindow1.PopupWindow();
                view1.findViewById(R.id.cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow1.hidePopupWindow();
                    }
                });
                view1.findViewById(R.id.sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow1.hidePopupWindow();
                    }
                });


                // Picking sound or vibration only rewrites the label on this screen; each of the
                // five targets in this popup closes it.
                view1.findViewById(R.id.sound_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundChoose_textView.setText("声音");
                        suspensionWindow1.hidePopupWindow();
                    }
                });
                view1.findViewById(R.id.zhendong_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        soundChoose_textView.setText("震动");
                        suspensionWindow1.hidePopupWindow();
                    }
                });
                view1.findViewById(R.id.notSet_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow1.hidePopupWindow();
                    }
                });
                break;
            case R.id.msg_relativeLayout:
                SuspensionWindow suspensionWindow2 = new SuspensionWindow(context);
                suspensionWindow2.createWindow(0, 0, -1, -1);
                View view2 = suspensionWindow2.setView(R.layout.popup_msg);
                suspensionWindow2.PopupWindow();
                view2.findViewById(R.id.cancel_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow2.hidePopupWindow();
                    }
                });
                view2.findViewById(R.id.sure_textView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow2.hidePopupWindow();
                    }
                });

                // The popup_msg layout reuses the sound popup's ids, but here they stand for
                // speaker versus earpiece output.
                view2.findViewById(R.id.sound_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgChoose_textView.setText("外音");
                        suspensionWindow2.hidePopupWindow();
                    }
                });
                view2.findViewById(R.id.zhendong_TextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgChoose_textView.setText("听筒");
                        suspensionWindow2.hidePopupWindow();
                    }
                });
                view2.findViewById(R.id.notSet_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suspensionWindow2.hidePopupWindow();
                    }
                });
                break;
            case R.id.outLogin_button:
                // Logout confirmation; the left button only dismisses it.
                final MenDianDialog dialog1 = new MenDianDialog(this);
                dialog1.show();
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setTitleText("退出登录");
                dialog1.setINfoText("确认退出登录？");
                dialog1.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                dialog1.setRightButton("是", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        //退出登录腾讯IM
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.d("LOG", "logout failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                // closeType 1 marks this start of MainActivity as a logout;
                                // afterwards the user preferences file, the service's login flag
                                // and the cached user data are cleared, and mainService must
                                // already be bound by this point.
                                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                intent.putExtra("closeType", 1);//退出登录
                                SettingActivity.this.startActivity(intent);
                                ShareUtil.DeleteDataAll(SettingActivity.this.context, "user");
                                mainService.setLoginStatus(false);
                                SaveCommand.setUserData(null);
                            }
                        });


                    }
                });


                break;
            default:
                break;
        }
    }
    /**
     * handler is assigned only in initData, on every call.
     */
    private Handler handler;
    /**
     * Template for the clear-cache result; its what is set on each confirm press and
     * Message.obtain queues a copy, so this field itself never enters the queue.
     */
    private Message message;

  @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading user data on every resume refreshes the phone numbers and cache size after
        // returning from other screens, and builds a new handler each time.
        initData();
    }
}
