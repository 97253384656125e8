/*
 * Lets the signed-in user move their account to a new phone number. The screen shows the current
 * number from Config.phone and asks the server to send a verification code to that current number.
 * It then checks the new number, its confirmation and the code locally before posting them with a
 * signature to Config.changePhone. On a "y" status the activity closes, and the new number is
 * written both to the "user" shared-preferences store and to Config.phone, so later screens read
 * the new value. The server's info text is toasted whether or not the change succeeded.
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
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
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

@ViewInjectLayout(R.layout.activity_change_phone_number)
public class ChangePhoneNumberActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    private WelcomeSkipButton setting_getCode;
    private EditText new_number_editText;
    private EditText confirm_number_editText;
    private EditText getcode_editText;
    private Button setting_sure_button;

    private ResultCode.Data userData;
    /**
     * newNumber, confirmNumber and getCode are refilled from the inputs on every confirm click;
     * newNumber is read again inside the response callback to store the new phone after success.
     */
    private String newNumber;
    private String confirmNumber;
    private String getCode;
    private TextView oldNumber_tv;

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        setting_getCode = $(R.id.setting_getCode);
        new_number_editText = $(R.id.new_number_editText);
        oldNumber_tv = $(R.id.oldNumber_tv);
        confirm_number_editText = $(R.id.confirm_number_editText);
        getcode_editText = $(R.id.getcode_editText);
        setting_sure_button = $(R.id.setting_sure_button);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "修改绑定手机", toolbar);

        // Concatenating with an empty string turns a null Config.phone into the text "null"
        // instead of throwing.
        oldNumber_tv.setText("" + Config.phone);

    }

    @Override
    public void initWidget() {
        // The activity itself is the listener for all three views; each click lands in
        // widgetClick, which dispatches on the view id.
        setting_getCode.setOnClickListener(this);
        setting_sure_button.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.setting_getCode:
                // The code is requested for Config.phone, the currently bound number, not for the
                // new number typed below; with no stored number, nothing is sent and only the
                // toast appears.
                if (StringUtil.isEmpty(Config.phone)){
                    ToastUtil.showToast(context, "没有获取到用户的手机号码，请检查！");
                }else {
                    MyUtils.getCode(Config.phone, this);//获取验证码 用户手机号码，操作view
                    MyUtils.changeView(setting_getCode);//修改样式
                }
                break;
            case R.id.setting_sure_button:
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                newNumber = new_number_editText.getText().toString().trim();
                confirmNumber = confirm_number_editText.getText().toString().trim();
                getCode = getcode_editText.getText().toString().trim();
                // Checks run in a fixed order: all three fields filled, then the new number passes
                // MyUtils.matchNumber, then the confirmation equals it. The first failing check
                // decides which toast appears; for example, an empty code field shows the
                // fill-everything message even when the two numbers also differ.
                if (!StringUtil.isEmpty(newNumber) && !StringUtil.isEmpty(confirmNumber) && !StringUtil.isEmpty(getCode)) {
                    //判断新手机号码是否合格
                    if (MyUtils.matchNumber(newNumber)) {
                        if (confirmNumber.equals(newNumber)) {
                            //发包修改手机号

                            HashMap<String, String> maps = new HashMap<>();
                            // The two maps carry the same five keys. sign is computed over this
                            // HashMap only, so a field added to the posted map but not here is not
                            // covered by sign.
                            maps.put("appid", Config.appid);
                            maps.put("user_id", Config.user_id + "");
                            maps.put("phoneNumber", Config.phone);
                            maps.put("phone", newNumber);
                            maps.put("code", getCode);
                            String sign = MyUtils.getSign(maps);
                            // The posted map repeats every signed field and adds sign itself.
                            SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                            map.put("appid", Config.appid);
                            map.put("phoneNumber", Config.phone);
                            map.put("phone", newNumber);
                            map.put("code", getCode);
                            map.put("user_id", Config.user_id + "");
                            map.put("sign", sign);

                            // The wait dialog is dismissed at the start of both callbacks, so
                            // every outcome of the request closes it.
                            AlertDialogWait.showWait(context,"修改中...");
                            HttpOK.postHttpMap(Config.changePhone, new HttpOK.HttpOkCallback() {
                                @Override
                                public void setHeader(Request.Builder builder) {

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
                                public void onResponse(Call call, Response response) throws IOException {
                                    AlertDialogWait.dismiss();
                                    // Only HTTP 200 parses the body; any other code just toasts
                                    // the status number, e.g. a 500 reply shows the
                                    // server-response text followed by 500.
                                    if (response.code() == 200) {
                                        try {
                                            String json = response.body().string().toString();
                                            ResultCode resultCode = JsonUtils.toObject(json, ResultCode.class);
                                            final String info = resultCode.getInfo();
                                            //修改成功
                                            if (resultCode.getStatus().equals("y")) {
                                                finish();
                                                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                                                map.put("phone", newNumber);
                                                ShareUtil.SaveData(context, "user", map);
                                                Config.phone = newNumber;
                                            }
                                            // info is toasted for success and failure statuses
                                            // alike; an exception while parsing skips this toast,
                                            // leaving the user with only the closed dialog.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(context, info);
                                                }
                                            });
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
                            }, map);
                        }else{
                            ToastUtil.showToast(context, "两次输入手机号码不相同！");
                        }
                    }else{
                        ToastUtil.showToast(context, "请输入正确的手机号！");
                    }

                }else{
                    ToastUtil.showToast(context, "请将信息输入完整！");
                }
                break;
            default:
                break;
        }
    }
}
