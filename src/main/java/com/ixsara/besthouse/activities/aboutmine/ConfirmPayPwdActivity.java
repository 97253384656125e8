/*
 * Confirm step for setting a payment password: a second six-digit entry on the numeric keypad is
 * checked for length and compared with a first entry passed in the "pwd" extra. On a match, appid,
 * payPassword and user_id are signed and posted to Config.setPayPwd. The response body is read on
 * the callback thread, then dialog dismissal, parsing and navigation run on the UI thread. A "y"
 * status closes the screen without a message, any other status toasts a generic failure, and a
 * non-200 reply toasts the HTTP code.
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

import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_confirm_pay_pwd)
public class ConfirmPayPwdActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private Keyboard keyboard;
    private PayEditText payEditText;
    //数字键盘
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        payEditText = $(R.id.PayEditText_pay);
        keyboard = $(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);

        // initEvent attaches listeners to keyboard and payEditText, so it must follow both
        // lookups.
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
                // Example: position 10 carries "0" and is appended; position 9 removes the last
                // character; position 11 submits.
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
        // The done key and input completion share initData, so the length and match checks apply
        // on both paths.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {//只要输完，就发包
                initData(password);
            }

        });
    }

    private void initData(String password) {
        // The length check comes before the comparison; for example, a five-digit entry gets the
        // length toast even if it matches the start of the first password.
        if (password.length() != 6) {
            ToastUtil.showToast(context, "请输入6位的密码！");
        }else{


            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // "pwd" must be in the starting Intent's extras; it holds the first entry compared
            // below.
            String firstPwd = extras.getString("pwd");
            if (!firstPwd.equals(password)) {
                ToastUtil.showToast(context, "两次输入密码不一致，请重新输入！");
            }else {
                //两次输入密码一样，发包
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
                // onFailure and the UI-thread runnable in onResponse each dismiss this dialog.
                AlertDialogWait.showWait(context, "设置中...");
                HttpOK.postHttpMap(Config.setPayPwd, new HttpOK.HttpOkCallback() {
                    @Override
                    public void setHeader(Request.Builder builder) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context, "网络请求错误，请检查！");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read here, off the UI thread; the rest of the handling
                        // runs inside runOnUiThread.
                        String read = null;
                        if (response.code() == 200) {
                            try {
                                read = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // read is copied into a final local so the Runnable can capture it; it
                        // stays null when the status is not 200 or reading the body throws.
                        final String json = read;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissal happens here on the UI thread for 200 and non-200
                                // replies alike.
                                AlertDialogWait.dismiss();
                                if (response.code() == 200) {
                                    try {
                                        // Any exception while building the JSON object or reading
                                        // its fields is caught below and only printed, so the user
                                        // sees the dialog close with no toast.
                                        JSONObject jsonObject = JsonUtils.toJsonObject(json);
                                        String status = (String) jsonObject.get("status");
                                        final String s = (String) jsonObject.get("info");
                                        // Success is the exact string "y" and closes the screen
                                        // silently; any other status shows a fixed failure message
                                        // instead of the server's info.
                                        if (status.equals("y")) {
                                            finish();
                                        }else{
                                            ToastUtil.showToast(context, "设置失败，请重试!");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // For a non-200 reply only the HTTP code is reported, e.g. a
                                    // 502 reply shows the server-response text followed by 502.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, "服务器响应" + response.code());
                                        }
                                    });
                                }
                            }
                        });
                    }
                }, map);
            }
        }
    }
}
