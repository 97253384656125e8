/*
 * Registers a new account. widgetClick snapshots the phone, code and password fields, then
 * requests an SMS code, opens the user agreement, opens the password login screen, or posts a
 * signed registration form to Config.register. The form carries type "2", port_type "1" and a
 * device_sn from getImeiCode. On a "y" status the user is sent to UserPwdLoginActivity and this
 * screen finishes; the server's info is shown as a toast whenever the reply parses. initView
 * assigns the view fields the other methods use and turns the title-bar delete view into the login
 * link.
 */
package com.ixsara.besthouse.activities.login;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.WelcomeSkipButton;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_register)
public class RegisterActivity extends HouseActivity {
    private EditText number_et, yzm_et,newPwd_et;
    private Button register_bt;
    private TextView login,yhxyTv;//登录
    private boolean matches;
    private String numberString, codeString, newPwdString;
    private WelcomeSkipButton yzm_bt;
    private ImageView back_iv;

    @Override
    public void widgetClick(View v) {
        // Read before the switch so every branch sees the current trimmed text; a field of only
        // spaces counts as empty.
        numberString=number_et.getText().toString().trim();
        codeString=yzm_et.getText().toString().trim();
        newPwdString=newPwd_et.getText().toString().trim();
        switch (v.getId()) {
            case R.id.yzm_bt://发送验证码

                // The empty check short-circuits before matchNumber; either failure stops without
                // requesting a code or changing the button.
                if (StringUtil.isEmpty(numberString)||!MyUtils.matchNumber(numberString)) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    break;
                }
                MyUtils.getCode(numberString, this);
                MyUtils.changeView(yzm_bt);
                break;
            case R.id.yhxy_tv://用户协议
                activityTo(YongHuXieYiActivity.class);
                break;
            case R.id.register_bt://注册
                // All three fields are required here, unlike the phone-number login, which sends
                // no password.
                if (StringUtil.isEmpty(numberString)||StringUtil.isEmpty(codeString)||StringUtil.isEmpty(newPwdString)) {
                    ToastUtil.showToast(context,"请将信息输入完整！");
                    break;
                }

                HashMap<String,String> header_phoneCode=new HashMap<>();
                header_phoneCode.put("appid",Config.appid);
                // getImeiCode is called twice, once for this signed map and once for the posted
                // map. Concatenation turns a null result into the text "null", so both maps always
                // get a non-null value. If the two calls returned different values, the sign would
                // cover a different device_sn than the one posted.
                header_phoneCode.put("device_sn",getImeiCode()+"");
                header_phoneCode.put("type","2");
                header_phoneCode.put("phoneNumber",numberString);
                header_phoneCode.put("password",newPwdString);
                header_phoneCode.put("code",codeString);
                header_phoneCode.put("port_type","1");

                // The sign covers all seven form fields except sign itself; map_phone repeats the
                // same seven and adds the sign.
                String phoneCodeSign= MyUtils.getSign(header_phoneCode);
                SimpleArrayMap<String,String> map_phone=new SimpleArrayMap<>();
                map_phone.put("phoneNumber",numberString);
                map_phone.put("code",codeString);
                map_phone.put("password",newPwdString);
                map_phone.put("type","2");
                map_phone.put("device_sn",getImeiCode()+"");
                map_phone.put("sign",phoneCodeSign);
                map_phone.put("port_type","1");
                map_phone.put("appid",Config.appid);
                // Dismissed first thing in both onFailure and onResponse, so the dialog closes on
                // every outcome.
                AlertDialogWait.showWait(context, "注册中...");
                HttpOK.postHttpMap(Config.register, new HttpOK.HttpOkCallback() {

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
                        // Any other HTTP code skips parsing and only shows the code in a toast.
                        if (response.code() == 200) {
                            try {
                                String json=response.body().string().toString();
                                // getString throws JSONException when "info" or "status" is
                                // missing; it is caught below and only printed, so no toast or
                                // navigation follows.
                                JSONObject object=JsonUtils.toJsonObject(json);
                                final String info=object.getString("info");
                                // On "y" the login screen is opened and this one finished before
                                // the info toast is posted, and the toast is still queued
                                // afterwards.
                                if(object.getString("status").equals("y")){
                                    activityTo(UserPwdLoginActivity.class);
                                    finish();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, "服务器响应"+response.code());
                                }
                            });

                        }


                    }
                },map_phone);
                break;
            // The title-bar view with id delete, relabelled "login" in initView, opens
            // UserPwdLoginActivity.
            case R.id.delete://登录
                activityTo(UserPwdLoginActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        number_et = $(R.id.number_et);
        yzm_bt = $(R.id.yzm_bt);
        yzm_et = $(R.id.yzm_et);
        newPwd_et = $(R.id.newPwd_et);
        register_bt = $(R.id.register_bt);
        back_iv=$(R.id.back_iv);
        login=$(R.id.delete);
        yhxyTv=$(R.id.yhxy_tv);
        login.setText("登录");
        login.setVisibility(View.VISIBLE);
        back_iv.setVisibility(View.GONE);
    }
    /**
     * Set only inside the permission-granted callback of getImeiCode; null until that runs.
     */
    private String szImei;
    @Override
    public void init() {


    }

    @Override
    public void initWidget() {
        login.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
        register_bt.setOnClickListener(this);
        yhxyTv.setOnClickListener(this);

    }
    /**
     * Returns szImei as it stands when the permission request call returns. The device id is read
     * only if onPermissionGranted has already run, and on denial a tips dialog is shown and the
     * field is left as it was.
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
                        MPermissionUtils.showTipsDialog(RegisterActivity.this);
                    }
                });

        return szImei;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
