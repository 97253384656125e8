/*
 * Checks the user's current six-digit payment password before letting them set a new one. A custom
 * keyboard feeds digits into a PayEditText. Either the done key or the field's own input-finished
 * callback hands the text to initData. initData rejects anything that is not six characters long.
 * Otherwise it signs appid, payPassword and user_id with MyUtils.getSign and posts them to
 * Config.editPayPwd behind a wait dialog. If the reply has status "y", ChangePwd1Activity opens
 * and this screen closes; if not, the server's info text or the HTTP code is shown as a toast.
 */
package com.ixsara.besthouse.activities.aboutmine;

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

/**
 * 修改支付密码：先验证原支付密码
 */
@ViewInjectLayout(R.layout.activity_edit_pwd)
public class EditPwdActivity extends HouseActivity{
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;//返回
    private PayEditText payEditText;
    private Keyboard keyboard;
    /**
     * The order of the key labels matters, because onKeyClick works from positions. Positions 0 to
     * 8 are digits 1 to 9, position 9 is the backspace "<<", position 10 is "0" and position 11 is
     * the done key.
     */
    private static final String[] KEY = {"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "<<", "0", "完成"};
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout://返回
                finish();//关闭页面
                break;
        }
    }
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        payEditText = $(R.id.PayEditText_pay);
        keyboard = $(R.id.KeyboardView_pay);
        // The keyboard must have these labels before initEvent attaches the listener, because the
        // listener reads both the position and the label.
        keyboard.setKeyboardKeys(KEY);//自定义键盘按键内容
        initEvent();
    }
    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "修改支付密码", toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                // This matches positions 0 to 8 and position 10, which are exactly the digit keys.
                // For example, position 10 adds "0", while position 9 falls through to the
                // backspace branch.
                if (position < 11 && position != 9) {// 点击0~9按钮
                    payEditText.add(value);
                } else {
                    if (position == 9) {// 点击退格键
                        payEditText.remove();
                    }
                    if (position == 11) {// 点击完成键
                        // The trimmed text goes straight to initData, which shows the "6位" toast
                        // for a partial entry such as 4 digits and sends no request.
                        String oldPwd = payEditText.getText().trim();
                        initData(oldPwd);
                    }
                }
            }
        });

        // 监听密码输入完成事件，输入完成时验证密码
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {

                initData(password);
            }
        });

    }
    /**
     * The password must have length exactly 6, or no request is sent. The same three fields go
     * into the HashMap used for signing and into the SimpleArrayMap that is posted. The sign
     * covers only what the HashMap holds, so any new request field has to be added to both maps.
     */
    private void initData(String oldPwd) {
        if (oldPwd.length() != 6) {
            ToastUtil.showToast(context, "支付密码是6位，请输入完整！");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("appid", Config.appid);
            hashMap.put("payPassword", oldPwd);
            // Concatenating with "" turns user_id into a String, whatever type Config.user_id has,
            // so it fits the String-valued maps.
            hashMap.put("user_id",""+ Config.user_id);

            String sign = MyUtils.getSign(hashMap);
            SimpleArrayMap<String,String> params = new SimpleArrayMap<>();
            params.put("appid", Config.appid);
            params.put("payPassword", oldPwd);
            params.put("user_id",""+ Config.user_id);
            params.put("sign",sign);
            // The wait dialog opens before the request and is dismissed at the start of both
            // onFailure and onResponse, so every completed call closes it.
            AlertDialogWait.showWait(context,"验证中...");
            HttpOK.postHttpMap(Config.editPayPwd, new HttpOK.HttpOkCallback() {
                // The request needs no extra headers, so this builder hook does nothing.
                @Override
                public void setHeader(Request.Builder builder) {
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    AlertDialogWait.dismiss();
                    ToastUtil.showToast(context,"网络请求错误，请检查！");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    AlertDialogWait.dismiss();
                    // Only HTTP 200 has its body parsed. Any other code, for example 500, shows
                    // "服务器响应500".
                    if (response.code() == 200) {
                        String string = response.body().string().toString();
                        JSONObject jsonObject = JsonUtils.toJsonObject(string);
                        try {
                            // Both values are cast to String. A status of "y" means the old
                            // password was accepted.
                            String status = (String) jsonObject.get("status");
                            String info = (String) jsonObject.get("info");
                            if (status.equals("y")) {
                            // Calling finish after opening the next page takes this verification
                            // screen off the back stack, so the user cannot press back to return
                            // to it.
                            activityTo(ChangePwd1Activity.class);
                            finish();
                            } else {
                                // A rejected password shows the server's info text, and the toast
                                // is posted through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A malformed JSON reply is only logged. The dialog is already
                            // dismissed and the user sees no message.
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
            },params);
        }
    }
}
