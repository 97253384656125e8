/*
 * Checks a phone number and SMS code before a gesture password is set again. The code button
 * requests an SMS code for a valid number. The confirm button posts appid, phone number, code and
 * their sign to Config.resetGesture. A "y" status opens SetGestureActivity and finishes this
 * screen; any other status shows the server's info, and a non-200 reply shows the HTTP code.
 */
package com.ixsara.besthouse.activities.login;

import android.support.v4.util.SimpleArrayMap;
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
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.WelcomeSkipButton;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@ViewInjectLayout(R.layout.activity_reset_gesture)
public class ResetGestureActivity extends HouseActivity {
    private WelcomeSkipButton yzm_bt;
    private Button sure_bt;
    private EditText number_et,code_et;
    private String numberString,codeString;
    private ImageView back_iv;
    @Override
    public void widgetClick(View v) {
        // Both fields are re-read and trimmed on every click, so a field of only spaces counts as
        // empty.
        numberString=number_et.getText().toString().trim();
        codeString=code_et.getText().toString().trim();
        switch (v.getId()){
            case R.id.sure_bt://确定
                // Both the code and the number are required, but the number's format is checked
                // only on the code button, not here.
                if(StringUtil.isEmpty(codeString)||StringUtil.isEmpty(numberString)){
                    ToastUtil.showToast(context,"请输入完整信息！");
                    break;
                }
                HashMap<String,String> header_resetGesture=new HashMap<>();
                header_resetGesture.put("appid",Config.appid);
                header_resetGesture.put("phoneNumber",numberString);
                header_resetGesture.put("code",codeString);
                // Signed over the three fields without "sign"; map_reset carries the same three
                // plus the result, so changing one map alone makes the sign cover different
                // values.
                String resetGestureSign=MyUtils.getSign(header_resetGesture);
                SimpleArrayMap<String,String> map_reset=new SimpleArrayMap<>();
                map_reset.put("appid",Config.appid);
                map_reset.put("phoneNumber",numberString);
                map_reset.put("code",codeString);
                map_reset.put("sign",resetGestureSign);
                // Dismissed first in both onFailure and onResponse, so every outcome closes the
                // dialog.
                AlertDialogWait.showWait(context, "验证中...");
                HttpOK.postHttpMap(Config.resetGesture, new HttpOK.HttpOkCallback() {

                    @Override
                    public void setHeader(okhttp3.Request.Builder builder) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        AlertDialogWait.dismiss();
                        ToastUtil.showToast(context,"网络请求错误，请检查！");
                    }

                    @Override
                    public void onResponse(okhttp3.Call call,final Response response) throws IOException {//返回数据
                        AlertDialogWait.dismiss();
                        if (response.code() == 200) {
                            // Read and parsed outside the try, so an IOException from string()
                            // leaves onResponse through its throws clause instead of being caught.
                            String json=response.body().string().toString();
                            JSONObject object=JsonUtils.toJsonObject(json);
                            try {
                                // get throws JSONException for a missing key; it is caught and
                                // only printed, so neither navigation nor a toast follows.
                                final String status=(String)object.get("status");
                                final String info=(String)object.get("info");
                                // Unlike the login and register screens, the info toast appears
                                // only when the status is not "y".
                                if(status.equals("y")){
                                    activityTo(SetGestureActivity.class);
                                    finish();
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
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
                },map_reset);
                break;
            case R.id.yzm_bt://验证码
                // The empty check short-circuits before matchNumber; either failure stops without
                // requesting a code.
                if (StringUtil.isEmpty(numberString)||!MyUtils.matchNumber(numberString)) {
                    ToastUtil.showToast(context, "请输入正确的手机号码！");
                    break;
                }
                MyUtils.getCode(numberString, this);
                MyUtils.changeView(yzm_bt);
                break;
        }
    }

    @Override
    public void initView() {
        yzm_bt=$(R.id.yzm_bt);
        sure_bt=$(R.id.sure_bt);
        number_et=$(R.id.number_et);
        code_et=$(R.id.code_et);
        back_iv=$(R.id.back_iv);

    }

    @Override
    public void init() {
        // Dereferences back_iv, which initView assigns, so this must run after initView.
        back_iv.setVisibility(View.GONE);
    }

    @Override
    public void initWidget() {
        // Only the confirm and code buttons get a listener; the input fields are read inside
        // widgetClick on each click.
        sure_bt.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
    }
}
