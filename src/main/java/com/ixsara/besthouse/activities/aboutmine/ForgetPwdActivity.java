/*
 * Resets a forgotten payment password through an SMS code. init reads the saved user's phone
 * number from SaveCommand into the phone field and shows a prompt built from it. The code button
 * uses that phone to request a code via MyUtils.getCode. The next button reads the entered code,
 * signs phone, user_id, code and port_type together with appid, and posts them to
 * Config.forgetPayPwd. If the reply has status "y", SetPwdActivity opens and this screen closes.
 * The phone field is the state shared between initData and the click handler.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.WelcomeSkipButton;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记支付密码：通过短信验证码验证
 */
@ViewInjectLayout(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends HouseActivity{

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;//返回
    private Button next_button;
    /**
     * This is filled only by initData and stays null or empty when no saved user or phone exists.
     * In that case the code button refuses to send a request.
     */
    private String phone;
    private TextView phone_tv;
    private WelcomeSkipButton yzm_bt;//获取验证码
    /**
     * This is read fresh and trimmed on every next-button click, so an entry made only of spaces
     * counts as empty.
     */
    private String codeString;
    private EditText code_et;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout://返回
                finish();//关闭页面
                break;
            // Without a phone number the method returns before MyUtils.getCode is called, so no
            // code is requested and the button is left unchanged.
            case R.id.yzm_bt:
                if (StringUtil.isEmpty(phone)){
                    ToastUtil.showToast(context,"未获取到手机号码，不能发送验证码");
                    return;
                }
                MyUtils.getCode(phone, this);
                MyUtils.changeView(yzm_bt);
                break;
            // The request is only sent when a code has been entered. The screen does not check the
            // code's length or format itself.
            case R.id.next_button:
                codeString = code_et.getText().toString().trim();
                if (StringUtil.isEmpty(codeString)) {
                    ToastUtil.showToast(context, "请输入验证码！");
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("appid", Config.appid);
                hashMap.put("phoneNumber", phone);
                hashMap.put("user_id",""+ Config.user_id);
                hashMap.put("code", codeString);
                // port_type is both signed and posted, so it must appear in both maps with the
                // same value.
                hashMap.put("port_type","1");

                // The sign is computed over the HashMap only, so params must repeat the same five
                // entries and then add "sign".
                String sign = MyUtils.getSign(hashMap);
                SimpleArrayMap<String,String> params = new SimpleArrayMap<>();
                params.put("appid", Config.appid);
                params.put("phoneNumber", phone);
                params.put("user_id",""+ Config.user_id);
                params.put("code", codeString);
                params.put("port_type","1");
                params.put("sign",sign);
                AlertDialogWait.showWait(context,"验证中...");
                HttpOK.postHttpMap(Config.forgetPayPwd, new HttpOK.HttpOkCallback() {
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
                        // Only HTTP 200 is parsed. Any other code is shown as "服务器响应" followed by
                        // the number.
                        if (response.code() == 200) {
                            String string = response.body().string().toString();
                            JSONObject jsonObject = JsonUtils.toJsonObject(string);
                            try {
                                String status = (String) jsonObject.get("status");
                                String info = (String) jsonObject.get("info");
                                // A status of "y" opens SetPwdActivity and closes this screen.
                                if (status.equals("y")) {
                                    activityTo(SetPwdActivity.class);
                                    finish();
                                }
                                // This toast runs whether or not the status is "y", so the
                                // server's info text also appears when the code is accepted and
                                // the next page opens.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, info);
                                    }
                                });
                            } catch (JSONException e) {
                                // A bad JSON reply is only logged, and no toast is shown.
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
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        next_button = $(R.id.next_button);
        phone_tv = $(R.id.phone_tv);
        yzm_bt = $(R.id.yzm_bt);
        code_et = $(R.id.code_et);
    }
    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "忘记支付密码", toolbar);
        // initData writes to phone_tv, so it depends on initView having bound that view already.
        initData();
    }
    private void initData() {
        // A null user record is handled the same way as an empty phone number: the same fallback
        // text is shown and phone stays unset.
        ResultCode.Data userData = SaveCommand.getUserData();
        if (userData!=null) {
           phone = userData.getPhone();
            if (StringUtil.isEmpty(phone)){
                phone_tv.setText("没有获取到手机号码");
            }else {
                // The prompt shows the phone as returned by MyUtils.yinCangNumber, while the
                // request itself sends the unchanged phone value.
                phone_tv.setText("请输入"+ MyUtils.yinCangNumber(phone)+"收到的短信验证码");
            }
        } else {
            phone_tv.setText("没有获取到手机号码");
        }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        next_button.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
    }
}
