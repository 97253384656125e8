/*
 * Second step of the payment-password flow started by ChangePwd1Activity: the user re-enters the
 * password on the same numeric keypad, and it is compared with the "pwd" extra from the first
 * step. On a match, appid, payPassword and user_id are signed and posted to Config.changePayPwd. A
 * "y" status closes the screen, the server's info message is toasted either way, and a non-200
 * reply shows the HTTP code instead.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.Keyboard;
import com.ixsara.besthouse.view.PayEditText;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_change_pwd2)
public class ChangePwd2Activity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private PayEditText payEditText;
    private Keyboard keyboard;
    //数字键盘
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        payEditText = $(R.id.PayEditText_pay);
        keyboard = $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);

        initEvent();
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "设置支付密码", toolbar);



    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            default:
                break;
        }
    }
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Example: the "0" key sits at position 10, so it is appended like the digits at
                // 0–8.
                if (position < 11 && position != 9) {  //点击0~9按钮
                    payEditText.add(value);
                } else if (position == 9) {      //按下退格键
                    payEditText.remove();
                }else if (position ==11){
                    //点击完成键
                    String secondPwd = payEditText.getText();
                    initData(secondPwd);
                }
            }
        });
        // Input completion and the done key both call initData, so a full entry can trigger a
        // submission without the done key being pressed.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {//只要输完，就发包
                initData(password);
            }

        });
    }

    private void initData(String secondPwd) {
        // Relies on the "pwd" extra that ChangePwd1Activity puts in the Bundle, which holds the
        // six-character first entry.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        //第一次输入的密码
        String firstPwd = extras.getString("pwd");
        // A mismatch only toasts; the keypad entry is left as is for the user to correct.
        if (!firstPwd.equals(secondPwd)) {
            ToastUtil.showToast(context, "两次输入密码不一致，请重新输入！");
        }else{
            // sign covers exactly the three fields below; the posted map repeats them and adds
            // sign, so both maps must be kept in step.
            HashMap<String, String> maps = new HashMap<>();
            maps.put("appid", Config.appid);
            maps.put("payPassword", firstPwd);
            maps.put("user_id", Config.user_id + "");
            String sign = MyUtils.getSign(maps);
            SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
            map.put("appid", Config.appid);
            map.put("payPassword", firstPwd);
            map.put("user_id", Config.user_id + "");
            map.put("sign", sign);
            // Both callbacks dismiss this dialog before anything else.
            AlertDialogWait.showWait(context, "设置中...");
            HttpOK.postHttpMap(Config.changePayPwd, new HttpOK.HttpOkCallback() {
                @Override
                public void setHeader(Request.Builder builder) {

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    AlertDialogWait.dismiss();
                    ToastUtil.showToast(context, "网络请求错误，请检查！");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    AlertDialogWait.dismiss();
                    // Only HTTP 200 bodies are parsed; any other code toasts the status number,
                    // e.g. a 404 reply shows the server-response text followed by 404.
                    if (response.code() == 200) {
                        String json = response.body().string().toString();
                        JSONObject jsonObject = JsonUtils.toJsonObject(json);
                        try {
                            // status and info are taken straight from the JSON and cast to String;
                            // a missing key makes JSONObject.get throw JSONException, which is
                            // printed and leaves no toast.
                            String status = (String) jsonObject.get("status");
                            final String info = (String) jsonObject.get("info");
                            // "y" closes the screen; the info toast below runs for every parsed
                            // status, so the user also sees the server's message on success.
                            if (status.equals("y")) {
                                finish();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context, info);
                                }
                            });
                        } catch (JSONException e) {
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
            }, map);
        }
    }
}
