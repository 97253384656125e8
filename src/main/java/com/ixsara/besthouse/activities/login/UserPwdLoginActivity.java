/*
 * Handles login by phone number and password, then chains into the IM SDK login and a redirect
 * after login. A tap on login_bt validates the fields, builds a signed form and posts it with
 * HttpOK. On status "y", the callback stores the user data in SaveCommand, MainService, shared
 * preferences, Config and UserInfo, then starts the SplashPresenter, which holds this activity as
 * its SplashView. navToHome logs into IM with this activity as the TIMCallBack, so onSuccess picks
 * the next screen. MainService is bound in init and unbound in onDestroy.
 */
package com.ixsara.besthouse.activities.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.BaseService;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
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
import com.ixsara.besthouse.service.MainService;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.PushUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import tencent.tls.platform.TLSLoginHelper;

@ViewInjectLayout(R.layout.activity_user_pwd_login)
public class UserPwdLoginActivity extends HouseActivity implements ServiceConnection, SplashView, TIMCallBack {

    private TextView forget_password;
    private TextView phone_login;
    private ImageView weChatLogin_iv, qqLogin_iv;
    private Button login_bt;
    private TextView register_textview;
    private EditText number_et, pwd_et;
    /**
     * Trimmed copies of the two inputs, refreshed on each login tap.
     */
    private String numberString, pwdString;
    private TextView yhxy_tv;
    private String szImei;
    /**
     * Set only in onServiceConnected, so the success branch of the login response relies on the
     * binding having connected first.
     */
    private MainService mainService;
    /**
     * Kept only so isUserLogin can ask it whether the IM id in UserInfo needs login.
     */
    private TLSLoginHelper loginHelper;
    SplashPresenter presenter;
    /**
     * Stays empty unless a value was saved under the "token" preferences file. It is sent as
     * device_toKen in both cases.
     */
    private String tokenString = "";

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.phone_login:
                activityTo(PhoneNumberLoginActivity.class);
                break;
            case R.id.register_textview:
                activityTo(RegisterActivity.class);
                break;
            case R.id.forget_password:
                activityTo(FindPasswordActivity.class);
                break;
            case R.id.login_bt:
                numberString = number_et.getText().toString().toString().trim();
                pwdString = pwd_et.getText().toString().toString().trim();
                // The phone number must be non-empty and pass MyUtils.matchNumber; the password
                // only has to be non-empty. Either failure shows a toast and returns before any
                // request is built.
                if (StringUtil.isEmpty(numberString) || !MyUtils.matchNumber(numberString)) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    return;
                }
                if (StringUtil.isEmpty(pwdString)) {
                    ToastUtil.showToast(context, "请将信息填写完整！");
                    return;
                }

                //设备惟一标识
                Map<String, ?> data = ShareUtil.GetDataAll(context, "token");
                // If the preferences file is missing or empty, the token keeps its previous value.
                // Otherwise the value under key "token" is cast to String.
                if (data == null || data.size() == 0) {
                } else {
                    tokenString = (String) data.get("token");
                }
                // The sign is computed over the same five fields that are posted, held in a
                // separate HashMap, so the sign is not part of its own input. Both maps must
                // change together if a field is added.
                HashMap<String, String> loginHashMap = new HashMap<>();
                loginHashMap.put("appid", Config.appid);
                loginHashMap.put("phoneNumber", numberString);
                loginHashMap.put("password", pwdString);
                loginHashMap.put("port_type", "1");
                loginHashMap.put("device_toKen", tokenString);
                String sign = MyUtils.getSign(loginHashMap);

                // A second map carries the five fields plus the sign, and HttpOK.postHttpMap sends
                // it as the form body.
                SimpleArrayMap loginMap = new SimpleArrayMap();
                loginMap.put("appid", Config.appid);
                loginMap.put("phoneNumber", numberString);
                loginMap.put("password", pwdString);
                loginMap.put("port_type", "1");
                loginMap.put("device_toKen", tokenString);
                loginMap.put("sign", sign);

                // Both onFailure and onResponse dismiss the wait dialog first, so every completed
                // request closes it.
                AlertDialogWait.showWait(context, "登录中...");
                HttpOK.postHttpMap(Config.userPwdLogin, new HttpOK.HttpOkCallback() {
                    @Override
                    public void setHeader(Request.Builder builder) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        // The toast is posted with runOnUiThread so it shows on the main thread,
                        // whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context, "网络请求失败，请检查！");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        AlertDialogWait.dismiss();
                        // Only HTTP 200 is parsed. Any other code shows the numeric status in a
                        // toast.
                        if (response.code() == 200) {
                            try {
                                // The body can only be read once, so the same string is used both
                                // for parsing and for initSuccess.
                                String string = response.body().string().toString();

                                final ResultCode resultCode = JsonUtils.toObject(string, ResultCode.class);
                                final String info = resultCode.getInfo();
                                // Status "y" marks success. For any other status, only the
                                // server's info text is shown.
                                if (resultCode.getStatus().equals("y")) {
                                    ResultCode.Data data = resultCode.getData();
                                    // SaveCommand receives the data object and its bank list
                                    // before the service is marked as logged in.
                                    SaveCommand.setUserData(data);
                                    SaveCommand.setBankCommandList(data.getBank());
                                    mainService.setLoginStatus(true);//当前的登陆状态
                                    // The service receives the full raw response string, not the
                                    // parsed object.
                                    mainService.initSuccess(string);
                                    //保存用户id
                                    SimpleArrayMap simpleArrayMap = new SimpleArrayMap();
                                    // The user id is turned into text by appending an empty
                                    // string. The four values are saved together under the "user"
                                    // preferences file.
                                    simpleArrayMap.put("user_id", data.getUser_id() + "");
                                    simpleArrayMap.put("phone", data.getPhone());
                                    simpleArrayMap.put("avatar", data.getAvatar());
                                    simpleArrayMap.put("userSig", data.getUserSig());
                                    ShareUtil.SaveData(context, "user", simpleArrayMap);
                                    Config.user_id = data.getUser_id();
                                    // Config keeps the same values in static fields; appending ""
                                    // to the phone turns a null phone into the text "null".
                                    Config.phone = data.getPhone() + "";
                                    Config.userSig = data.getUserSig();

                                    //IM登录
                                    UserInfo.getInstance().setId(data.getPhone());
                                    UserInfo.getInstance().setUserSig(data.getUserSig());
                                    // Called only after UserInfo holds the phone as IM id together
                                    // with the userSig, which navToHome reads later.
                                    presenter.start();

                                }
                                // The server's info text is toasted whether or not the status was
                                // "y".
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            } catch (IOException e) {
                                // A read or parse error leaves the dialog dismissed and only
                                // prints a stack trace, so the user sees no message.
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
                }, loginMap);
                break;
            case R.id.yhxy_tv:
                activityTo(YongHuXieYiActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        forget_password = $(R.id.forget_password);
        phone_login = $(R.id.phone_login);
        register_textview = $(R.id.register_textview);
        yhxy_tv = $(R.id.yhxy_tv);

        login_bt = $(R.id.login_bt);
        number_et = $(R.id.number_et);
        pwd_et = $(R.id.pwd_et);
        weChatLogin_iv = (ImageView) $(R.id.wechatLogin_iv);
        qqLogin_iv = (ImageView) $(R.id.qqLogin_iv);

        presenter = new SplashPresenter(this);
        // Built with the application context. The returned helper is only used by isUserLogin.
        loginHelper = TLSLoginHelper.getInstance().init(context.getApplicationContext(), 1400096770L, 792, "1.0");

    }

    @Override
    public void init() {
        Intent main = new Intent(this, MainService.class);
        // BIND_AUTO_CREATE creates MainService if needed. The connection arrives later, in
        // onServiceConnected.
        bindService(main, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initWidget() {
        forget_password.setOnClickListener(this);
        phone_login.setOnClickListener(this);
        register_textview.setOnClickListener(this);
        login_bt.setOnClickListener(this);
        weChatLogin_iv.setOnClickListener(this);
        qqLogin_iv.setOnClickListener(this);
        yhxy_tv.setOnClickListener(this);

    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires MainService's binder to be a BaseService.MainBinder.
        BaseService.MainBinder binder = (BaseService.MainBinder) service;
        mainService = (MainService) binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds here to match the bind made in init.
        unbindService(this);
    }


    @Override
    public void navToHome() {
        // Logs into IM with the id and userSig stored in UserInfo. The result arrives in this
        // activity's onError or onSuccess.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }

    @Override
    public void navToLogin() {
        // Both navigation callbacks end in the same IM login.
        navToHome();
    }

    @Override
    public boolean isUserLogin() {
        return loginHelper.needLogin(UserInfo.getInstance().getId());
    }

    @Override
    public void onError(int code, String desc) {
        // An IM login failure is only logged; the user stays on this screen with no message.
        Log.e("onError", "login error : code " + code + " " + desc);
    }


    @Override
    public void onSuccess() {
        // Calls getInstance on PushUtil and MessageEvent and ignores the results, once IM login
        // has succeeded.
        PushUtil.getInstance();
        MessageEvent.getInstance();

        Map<String, ?> data = ShareUtil.GetDataAll(context, "gesture_pwd_key");
        // If gesture_pwd_key has no entries, the user goes to FirstSetGestureActivity. Otherwise
        // the profile update runs and MainActivity opens; either way this screen finishes.
        if (data == null || data.size() == 0) {
            activityTo(FirstSetGestureActivity.class);
            finish();
        } else {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            // Sets the IM friend allow type to allow any request. The result is only logged, and
            // MainActivity opens without waiting for it.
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


}
