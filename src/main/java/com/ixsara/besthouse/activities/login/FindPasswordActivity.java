/*
 * Lets a user reset a forgotten password using their phone number, a verification code and a new
 * password. Every click first reads and trims all three fields, then widgetClick branches on the
 * clicked view. The code button checks the number and asks MyUtils to send a code and update the
 * button. The confirm button posts a signed form to Config.findPassword. The reply body is read in
 * the HTTP callback and handled on the UI thread, where the wait dialog opened before the request
 * is closed and the server's info text is shown. getImeiCode writes the device ID into szImei only
 * from inside its permission grant callback.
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
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_find_password)
public class FindPasswordActivity extends HouseActivity {
    /**
     * Input fields; their text is copied into the String fields below on each click, so those
     * strings hold the values from the latest click, not the live text.
     */
    private EditText  number_et, yzm_et,newPwd_editText;
    private String numberString, codeString,newPwdString;

    private WelcomeSkipButton yzm_bt;
    private Button sure_bt;
    private ImageView back_iv;

    @Override
    public void initView() {
        number_et = $(R.id.number_et);

        yzm_et = $(R.id.yzm_et);

        newPwd_editText =$(R.id.newPwd_editText);

        //获取验证码
        yzm_bt = $(R.id.yzm_bt);
        sure_bt = $(R.id.sure_bt);
        back_iv=$(R.id.back_iv);
        // back_iv is hidden on this screen; leaving through back_frameLayout is handled by the
        // first case in widgetClick.
        back_iv.setVisibility(View.GONE);

    }

    @Override
    public void init() {
    }

    @Override
    public void initWidget() {
        // Only these two buttons are registered here, and their clicks reach widgetClick through
        // this activity's listener.
        yzm_bt.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        //获取电话号码编辑框输入值
        numberString = number_et.getText().toString().trim();
        //获取验证码编辑框输入值
        codeString = yzm_et.getText().toString().trim();
        newPwdString = newPwd_editText.getText().toString().trim();

        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;

            case R.id.yzm_bt:
                // An empty number and a number rejected by MyUtils.matchNumber give the same
                // toast; only a matching number triggers the code request and the button change.
                if (StringUtil.isEmpty(numberString)) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                } else {
                    if (MyUtils.matchNumber(numberString)) {
                        MyUtils.getCode(numberString, this);
                        MyUtils.changeView(yzm_bt);
                    } else {
                        ToastUtil.showToast(context, "请输入正确的手机号！");
                    }
                }
                break;

            case R.id.sure_bt:
                // Any empty field blocks the request; the values were trimmed above, so
                // whitespace-only input reaches this check as an empty string.
                if (StringUtil.isEmpty(numberString)||StringUtil.isEmpty(codeString)||StringUtil.isEmpty(newPwdString)){
                    ToastUtil.showToast(context,"请将信息填写完整！");
                }else {
                    // map1 holds the same five fields as the posted map, minus sign, and
                    // MyUtils.getSign derives the signature from it; a field added to one map
                    // needs the same key and value in the other.
                    HashMap<String, String> map1 = new HashMap<String, String>();
                    map1.put("appid", Config.appid);
                    map1.put("phoneNumber", numberString);
                    map1.put("password", newPwdString);
                    map1.put("code", codeString);
                    map1.put("port_type", "1");

                    String sign = MyUtils.getSign(map1);

                    SimpleArrayMap<String, String> mapQde = new SimpleArrayMap<String, String>();
                    mapQde.put("phoneNumber", numberString);
                    mapQde.put("code", codeString);
                    mapQde.put("port_type", "1");
                    mapQde.put("password",newPwdString);
                    mapQde.put("sign", sign);
                    mapQde.put("appid", Config.appid);
                    // The dialog opened here is closed on each path below: network failure, a
                    // failed body read, and the start of the UI-thread runnable.
                    AlertDialogWait.showWait(context, "加载中...");

                    HttpOK.postHttpMap(Config.findPassword, new HttpOK.HttpOkCallback() {
                        @Override
                        public void setHeader(Request.Builder response) {
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            ToastUtil.showToast(context, "网络请求失败，请检查！");
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // The body is read here, off the UI thread.
                            final String string;
                            try {
                                // The body is read into a final String so the runnable can use it
                                // after this callback returns; if reading fails, the dialog is
                                // closed and the user sees no message.
                                string = response.body().string();
                            } catch (IOException e) {
                                AlertDialogWait.dismiss();
                                e.printStackTrace();
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogWait.dismiss();
                                    // Only HTTP 200 is parsed; any other reply is shown as its raw
                                    // status code, for example "服务器响应500".
                                    if (response.code() == 200) {
                                        try {
                                            JSONObject object = JsonUtils.toJsonObject(string);
                                            // getString throws JSONException when info or status
                                            // is absent; the catch only logs, so such a reply
                                            // closes the dialog without a message.
                                            String info = object.getString("info");
                                            String status = object.getString("status");
                                            // Status "y" closes the screen, and in either case the
                                            // server's info text is toasted; a rejected code, for
                                            // example, leaves the form open with that text shown.
                                            if (status.equals("y")){
                                                finish();
                                            }
                                            ToastUtil.showToast(context, info);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        ToastUtil.showToast(context, "服务器响应" + response.code());
                                    }
                                }
                            });
                        }
                    }, mapQde);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Device ID, written only by the grant callback in getImeiCode.
     */
    private String szImei;

    /**
     * Requests READ_PHONE_STATE; once it is granted, reads the device ID into szImei, and on
     * denial shows the permission tips dialog. It returns szImei as it stands when the request
     * call returns, which is null until a grant callback has run.
     */
    public String getImeiCode() {
        MPermissionUtils.requestPermissionsResult(FindPasswordActivity.this, 1,
                new String[]{Manifest.permission.READ_PHONE_STATE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager TelephonyMgr = (TelephonyManager) FindPasswordActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = TelephonyMgr.getDeviceId();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(FindPasswordActivity.this);
                    }
                });
        return szImei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the parent class; request code 1 from getImeiCode is not checked here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
