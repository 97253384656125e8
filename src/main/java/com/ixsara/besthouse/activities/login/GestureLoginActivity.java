/*
 * Unlocks a returning user with a gesture pattern and then signs them in. init loads the saved
 * "user" preferences into Config and the header views. Each completed pattern is checked by
 * PatternHelper, and once the helper reports it is finished, a signed request carrying the device
 * ID, the saved token and the user id goes to Config.savaData. On status "y" the reply's user data
 * is stored in SaveCommand, the "user" preferences, Config and UserInfo, and then SplashPresenter
 * starts. This activity is both the SplashView of that presenter and the TIMCallBack for the IM
 * login started by navToHome and navToLogin, and its onSuccess opens MainActivity.
 */
package com.ixsara.besthouse.activities.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.login.gestureUtil.PatternHelper;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.activities.main.MainActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.UserInfo;
import com.ixsara.besthouse.presentation.business.LoginBusiness;
import com.ixsara.besthouse.presentation.event.MessageEvent;
import com.ixsara.besthouse.presentation.presenter.SplashPresenter;
import com.ixsara.besthouse.presentation.viewfeatures.SplashView;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.PushUtil;
import com.ixsara.besthouse.view.CircleImageView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import tencent.tls.platform.TLSLoginHelper;

@ViewInjectLayout(R.layout.activity_gesture_login)
public class GestureLoginActivity extends HouseActivity implements SplashView, TIMCallBack {
    private PatternLockerView patternLockerView;
    private TextView change_login, forget_gesture,user_number_tv,info;
    private PatternHelper patternHelper;
    /**
     * Used only by isUserLogin to ask whether the stored id needs a login.
     */
    private TLSLoginHelper loginHelper;
    /**
     * Created in initView with this activity as its view, and started only after a successful
     * reply in finishIfNeeded.
     */
    SplashPresenter presenter;
    private CircleImageView headImage_cirIv;
    private ImageView back_iv;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Forgetting the gesture opens the reset screen and keeps this one open; switching to
            // phone login closes this screen.
            case R.id.forget_gesture:
                activityTo(ResetGestureActivity.class);
                break;

            case R.id.change_login:
                activityTo(PhoneNumberLoginActivity.class);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        patternLockerView = $(R.id.patter_locker_view);
        change_login = $(R.id.change_login);
        forget_gesture = $(R.id.forget_gesture);
        user_number_tv=$(R.id.user_number_tv);
        info=$(R.id.msg_tv);
        headImage_cirIv=$(R.id.headImage_cirIv);
        //返回键
        back_iv=$(R.id.back_iv);
        back_iv.setVisibility(View.GONE);
        presenter = new SplashPresenter(this);
        // Initialised during view setup; isUserLogin depends on it.
        loginHelper = TLSLoginHelper.getInstance().init(context.getApplicationContext(), 1400096770L, 792, "1.0");
    }

    @Override
    public void init() {
        patternHelper = new PatternHelper(context);
        Map<String, ?> data = ShareUtil.GetDataAll(context, "user");
        // With no saved user this branch does nothing, so the number and avatar views keep their
        // layout defaults and Config is left unchanged.
        if (data==null||data.size()==0){

        }else {
            String phone_number= (String) data.get("phone");
            String headImage= (String) data.get("avatar");
            String user_id= (String) data.get("user_id");
            // Integer.parseInt throws when user_id is missing or not numeric, so a non-empty
            // "user" map has to carry a numeric user_id, as finishIfNeeded saves it.
            Config.user_id=Integer.parseInt(user_id);
            Config.phone=phone_number;
            if (StringUtil.isEmpty(phone_number)){
                user_number_tv.setText("number为空");
            }else {
                user_number_tv.setText(phone_number);
            }
            if(StringUtil.isEmpty(headImage)){
                headImage_cirIv.setImageResource(R.drawable.place_logo);
            }else{
                // Glide is skipped once the activity is destroyed; the cast treats context as this
                // Activity. Avatar paths are stored relative and are joined onto Config.imgUrl.
                if(context !=null && !((Activity) context).isDestroyed()){
                    Glide.with(context).load(Config.imgUrl+headImage).apply(new RequestOptions().placeholder(R.drawable.place_logo).dontAnimate()).into(headImage_cirIv);
                }
            }
        }

    }

    @Override
    public void initWidget() {
        change_login.setOnClickListener(this);
        forget_gesture.setOnClickListener(this);

        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitList) {

            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitList) {
                // Unlike the setup screen, the finish check runs right after each completed
                // pattern rather than on clear.
                boolean isOK = isPatternOk(hitList);
                view.updateStatus(!isOK);
                updateMsg();
                finishIfNeeded();
            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    private boolean isPatternOk(List<Integer> hitList) {
        // Checking mode; the helper keeps the result that isOk, getMessage and isFinish then
        // report.
        patternHelper.validateForChecking(hitList, 1);
        return patternHelper.isOk();
    }

    private void updateMsg() {
        info.setText(patternHelper.getMessage());
        info.setTextColor(patternHelper.isOk() ?
                getResources().getColor(R.color.gesture_normal) :
                getResources().getColor(R.color.gesture_error));
    }

    /**
     * Kept as a field, so when no "token" preferences exist, the value from an earlier attempt is
     * sent, or "" on the first attempt.
     */
    private String tokenString = "";
    private void finishIfNeeded() {
        // Nothing is sent until the helper reports it is finished; failed attempts only update the
        // message.
        if (patternHelper.isFinish()) {
            Map<String, ?> data2 = ShareUtil.GetDataAll(context, "token");
            if (data2 == null || data2.size() == 0) {
            } else {
                tokenString = (String) data2.get("token");
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("appid", Config.appid);
            // getImeiCode is called again for the posted map, and ""+ turns a null ID into the
            // text "null"; the sign is computed from this map, so its values must equal those
            // posted below.
            hashMap.put("device_sn", ""+getImeiCode());
            hashMap.put("type", "2");
            hashMap.put("device_toKen", tokenString);
            // The user id comes from the saved preferences, not from Config.user_id, although init
            // set both from the same entry.
            hashMap.put("user_id", ""+ ShareUtil.GetData(context,"user","user_id"));
            final String sign = MyUtils.getSign(hashMap);

            SimpleArrayMap<String, String> mapArray = new SimpleArrayMap<>();
            mapArray.put("appid",Config.appid);
            mapArray.put("device_sn", ""+getImeiCode());
            mapArray.put("type", "2");
            mapArray.put("device_toKen",tokenString);
            mapArray.put("user_id", ""+ ShareUtil.GetData(context,"user","user_id"));
            mapArray.put("sign", sign);

            // The dialog is closed in onFailure and at the start of onResponse, before the status
            // code is checked.
            AlertDialogWait.showWait(context, "加载中...");
            HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
                @Override
                public void setHeader(Request.Builder response) {

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    AlertDialogWait.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(context, "网络请求失败，请检查！");
                        }
                    });


                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    AlertDialogWait.dismiss();
                    if (response.code() == 200) {
                        try {
                            // Only 200 replies are read; a failure in reading, in ResultCode
                            // parsing or in the steps below falls into the catches, which only
                            // log, so the user sees no message.
                            String string = response.body().string().toString();

                            final ResultCode resultCode = JsonUtils.toObject(string, ResultCode.class);
                            final String info = resultCode.getInfo();
                            String status = resultCode.getStatus();
                            if (status.equals("y")) {
                                ResultCode.Data data = resultCode.getData();

                                // SaveCommand keeps the whole data object and its bank list, in
                                // addition to the fields saved below.
                                SaveCommand.setUserData(data);
                                SaveCommand.setBankCommandList(data.getBank());

                                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                                map.put("user_id", data.getUser_id() + "");
                                map.put("phone", data.getPhone());
                                map.put("avatar",data.getAvatar());
                                map.put("userSig", data.getUserSig());
                                // Saving to "user" lets init show this number and avatar the next
                                // time this screen opens.
                                ShareUtil.SaveData(context, "user", map);
                                Config.user_id = data.getUser_id();
                                Config.phone = data.getPhone()+"";
                                Config.userSig = data.getUserSig();
                                // UserInfo is filled before presenter.start because navToHome and
                                // isUserLogin read the id and user signature from it; the id is
                                // set to the phone number.
                                UserInfo.getInstance().setId(data.getPhone());
                                UserInfo.getInstance().setUserSig(data.getUserSig());
                                presenter.start();
                            } else {
                                // A non-"y" status shows the server's info text on the UI thread
                                // and leaves the user on this screen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context, "服务器响应" + response.code());
                            }
                        });
                    }
                }
            }, mapArray);

        }
    }

    private String szImei;

    /**
     * Requests READ_PHONE_STATE and stores the device ID in szImei only inside the grant callback.
     * It returns szImei as it stands when the request call returns, which is null until a grant
     * callback has run.
     */
    public String getImeiCode() {
        MPermissionUtils.requestPermissionsResult(GestureLoginActivity.this, 1,
                new String[]{Manifest.permission.READ_PHONE_STATE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager TelephonyMgr = (TelephonyManager) GestureLoginActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = TelephonyMgr.getDeviceId();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(GestureLoginActivity.this);
                    }
                });
        return szImei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void navToHome() {
        // Logs into the IM service with the id and signature saved from the last successful reply;
        // this activity receives the outcome through onError or onSuccess.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }

    @Override
    public void navToLogin() {
        // Both navigation paths run the same IM login.
        navToHome();
    }

    @Override
    public boolean isUserLogin() {
        // Gives the SplashView answer as loginHelper.needLogin for the id held in UserInfo.
        return loginHelper.needLogin(UserInfo.getInstance().getId());
    }

    @Override
    public void onError(int code, String desc) {
        // Errors are only logged; the switch has no cases, so the user stays on this screen.
        Log.e("onError", "login error : code " + code + " " + desc);
        switch (code) {
            default:
        }
    }

    @Override
    public void onSuccess() {
        // Both shared instances are obtained after login and the results are discarded.
        PushUtil.getInstance();
        MessageEvent.getInstance();

        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        // Lets anyone add this user as a friend; the outcome is only logged, and the navigation
        // below does not wait for it.
        param.setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("TAG", "modifyProfile failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("TAG", "modifyProfile succ");
            }
        });

        activityTo(MainActivity.class);
        finish();
    }
}
