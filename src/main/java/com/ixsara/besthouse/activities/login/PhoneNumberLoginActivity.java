/*
 * Logs a user in with a phone number and SMS code. widgetClick reads the three input fields on
 * every click, then acts on the clicked view's id: request a code, post the login form, or open
 * another screen. The login path signs the form fields with MyUtils.getSign and posts them to
 * Config.phoneLogin. On a "y" status it stores the returned user data in SaveCommand, the "user"
 * preferences and the Config statics, starts the IM login, and then opens either the gesture setup
 * screen or MainActivity. initView fills the view fields that initWidget and widgetClick
 * dereference, so it has to run before them.
 */
package com.ixsara.besthouse.activities.login;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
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
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.PushUtil;
import com.ixsara.besthouse.view.WelcomeSkipButton;
import com.tencent.imsdk.TIMCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_phone_number_login)
public class PhoneNumberLoginActivity extends HouseActivity {

    private TextView user_pwd_login,yhxy_tv;
    private EditText number_et, yzm_et,pwd_et;
    private WelcomeSkipButton yzm_bt;
    private Button login_bt;
    private ImageView wechatLogin_iv, qqLogin_iv;
    /**
     * Snapshots of the trimmed input texts, refreshed at the start of every widgetClick so each
     * branch sees the current field contents.
     */
    private String numberString, codeString, newPwdString;
    private TextView register;
    private ImageView back_iv;
    private LinearLayout pwd_linear;
    /**
     * Device token sent with the login. It starts empty, is replaced only when the "token"
     * preference file has entries, and otherwise keeps the value from an earlier click.
     */
    private String tokenString="";


    @Override
    public void widgetClick(View v) {
        // Trimming means a field holding only spaces counts as empty in the checks below.
        numberString = number_et.getText().toString().trim();
        codeString = yzm_et.getText().toString().trim();
        newPwdString=pwd_et.getText().toString().trim();
        switch (v.getId()) {
            case R.id.yzm_bt://验证码
                // The empty check short-circuits before matchNumber runs; either failure stops
                // here, so no code is requested and the button is not changed.
                if (StringUtil.isEmpty(numberString)||!MyUtils.matchNumber(numberString)) {
                    ToastUtil.showToast(context, "请输入正确的手机号");
                    break;
                }
                MyUtils.getCode(numberString, this);
                MyUtils.changeView(yzm_bt);

                break;
            case R.id.login_bt://登录

                // Only number and code are required on this path; the password field plays no part
                // in the request.
                if (StringUtil.isEmpty(numberString)||StringUtil.isEmpty(codeString)) {
                    ToastUtil.showToast(context,"请将信息输入完整！");
                    break;
                }

                // Loads every entry of the "token" preference file; the "token" key is cast to
                // String, so the stored value must be a String.
                Map<String, ?> token = ShareUtil.GetDataAll(context, "token");
                if(token!=null&&token.size()!=0) {
                    tokenString = (String) token.get("token");
                }
                // The signed HashMap and the posted map carry the same five fields. getSign sees
                // them without "sign", and its result is then added as "sign". If a field is
                // changed in one map but not the other, the sign is computed over values that
                // differ from the ones posted.
                HashMap<String,String> header_phoneCode=new HashMap<>();
                header_phoneCode.put("appid", Config.appid);
                header_phoneCode.put("phoneNumber",numberString);
                header_phoneCode.put("code",codeString);
                header_phoneCode.put("port_type", "1");
                header_phoneCode.put("device_toKen",tokenString);


                String phoneCodeSign=MyUtils.getSign(header_phoneCode);
                SimpleArrayMap<String,String> map_phone=new SimpleArrayMap<>();
                map_phone.put("phoneNumber",numberString);
                map_phone.put("code",codeString);
                map_phone.put("port_type", "1");
                map_phone.put("device_toKen",tokenString);
                map_phone.put("appid",Config.appid);
                map_phone.put("sign",phoneCodeSign);
                // Both onFailure and onResponse dismiss this dialog first, so every outcome of the
                // request closes it.
                AlertDialogWait.showWait(context, "加载中...");

                HttpOK.postHttpMap(Config.phoneLogin, new HttpOK.HttpOkCallback() {

                    @Override
                    public void setHeader(okhttp3.Request.Builder builder) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }

                    @Override
                    public void onResponse(okhttp3.Call call,final Response response) throws IOException {//返回数据
                        AlertDialogWait.dismiss();

                        try {
                            // Any HTTP code other than 200 skips parsing and only shows that code
                            // in a toast.
                            if (response.code() == 200) {
                                // An OkHttp body can be read once; string() consumes it, so the
                                // JSON must be taken from this variable.
                                String json=response.body().string().toString();
                                ResultCode resultCode= JsonUtils.toObject(json, ResultCode.class);
                                // info is shown in a toast for both "y" and other statuses, after
                                // any navigation below has been started.
                                final String info=resultCode.getInfo();

                                // If status is missing, equals throws NullPointerException. The
                                // catch for Exception only prints it, so neither navigation nor a
                                // toast happens.
                                if (resultCode.getStatus().equals("y")) {
                                    ResultCode.Data user_data=resultCode.getData();
                                    SaveCommand.setUserData(user_data);
                                    SaveCommand.setBankCommandList(user_data.getBank());

                                    SimpleArrayMap<String, String> user_map = new SimpleArrayMap<String, String>();
                                    // Concatenation with "" stores whatever getUser_id returns as
                                    // text, because the map holds only Strings.
                                    user_map.put("user_id",user_data.getUser_id()+"");
                                    user_map.put("phone",user_data.getPhone());
                                    user_map.put("avatar",user_data.getAvatar());
                                    user_map.put("userSig",user_data.getUserSig());

                                    // Saved under the "user" preference file with the keys
                                    // user_id, phone, avatar and userSig.
                                    ShareUtil.SaveData(context, "user", user_map);

                                    Config.user_id=user_data.getUser_id();
                                    Config.phone=user_data.getPhone()+"";
                                    Config.userSig=user_data.getUserSig();
                                    //IM登录，如密码登录
                                    UserInfo.getInstance().setId(user_data.getPhone());
                                    UserInfo.getInstance().setUserSig(user_data.getUserSig());
                                    // Navigation below does not depend on this callback. An error
                                    // only writes a log line, and success obtains the PushUtil and
                                    // MessageEvent instances.
                                    LoginBusiness.loginIm(user_data.getPhone(), user_data.getUserSig(), new TIMCallBack() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            Log.e("onError", "login error : code " + code + " " + desc);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            PushUtil.getInstance();
                                            MessageEvent.getInstance();
                                        }
                                    });
                                    // If the "gesture_pwd_key" preference file is null or has no
                                    // entries, the user goes to FirstSetGestureActivity, otherwise
                                    // to MainActivity. Both paths finish this screen.
                                    Map<String,?> map=ShareUtil.GetDataAll(getApplicationContext(), "gesture_pwd_key");
                                    if(map==null||map.size()==0) {
                                        activityTo(FirstSetGestureActivity.class);
                                        finish();
                                    }else{
                                        activityTo(MainActivity.class);
                                        finish();
                                    }


                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, "服务器响应"+response.code());
                                    }
                                });

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    }
                },map_phone);

                break;
            case R.id.user_pwd_login://密码登录
                activityTo(UserPwdLoginActivity.class);
                break;
            // These two icons only show a toast; no request is made.
            case R.id.wechatLogin_iv:
                ToastUtil.showToast(context, "微信登录");
                break;
            case R.id.qqLogin_iv:
                ToastUtil.showToast(context, "QQ登录");
                break;
            case R.id.yhxy_tv://用户协议
                activityTo(YongHuXieYiActivity.class);
                break;
            // The view with id delete is the title-bar text relabelled in initView; on this screen
            // it opens RegisterActivity.
            case R.id.delete://注册
                activityTo(RegisterActivity.class);
                break;

        }
    }

    @Override
    public void initView() {

        user_pwd_login=$(R.id.user_pwd_login);
        yhxy_tv=$(R.id.yhxy_tv);
        number_et = $(R.id.number_et);
        yzm_bt =$(R.id.yzm_bt);
        yzm_et = $(R.id.yzm_et);
        login_bt = $(R.id.login_bt);
        pwd_et=$(R.id.pwd_et);
        register=$(R.id.delete);
        qqLogin_iv = $(R.id.qqLogin_iv);
        wechatLogin_iv = $(R.id.wechatLogin_iv);
        back_iv=$(R.id.back_iv);
        pwd_linear=$(R.id.pwd_linear);
        // Hides the back icon and turns the delete view into the register link, so this screen
        // shows no back button.
        back_iv.setVisibility(View.GONE);
        register.setVisibility(View.VISIBLE);
        register.setText("注册");
    }
    /**
     * Written only by the permission-granted callback in getImeiCode; null until that callback
     * runs.
     */
    private String szImei;
    @Override
    public void init() {


    }

    @Override
    public void initWidget() {
        // Only these seven views get this activity as click listener; back_iv and pwd_linear get
        // none.
        register.setOnClickListener(this);
        user_pwd_login.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
        login_bt.setOnClickListener(this);

        qqLogin_iv.setOnClickListener(this);
        wechatLogin_iv.setOnClickListener(this);
        yhxy_tv.setOnClickListener(this);


    }
    /**
     * Requests READ_PHONE_STATE with request code 1 and returns szImei as it stands when
     * requestPermissionsResult returns. The field changes only if onPermissionGranted has run by
     * then; otherwise it is null or keeps an earlier value.
     */
    public String getImeiCode() {

        MPermissionUtils.requestPermissionsResult(this, 1,new String[]{ Manifest.permission.READ_PHONE_STATE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager TelephonyMgr = (TelephonyManager)
                                getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = TelephonyMgr.getDeviceId();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial a tips dialog is shown and szImei is left unchanged.
                        MPermissionUtils.showTipsDialog(PhoneNumberLoginActivity.this);
                    }
                });

        return szImei;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
