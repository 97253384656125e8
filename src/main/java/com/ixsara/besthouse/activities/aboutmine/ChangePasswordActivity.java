/*
 * Lets the signed-in user change their password. When the confirm button is tapped, it reads the
 * three fields and checks that all are filled in and that the new password matches the
 * confirmation. It then posts a signed request to Config.changePass with the phone and user id
 * from Config. A wait dialog is shown while the request runs. The server's info text is shown as a
 * toast, and the screen closes when the status is "y".
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_change_password)
public class ChangePasswordActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private EditText oldPwd_editText;
    private EditText newPwd_editText;
    private EditText confirmPwd_editText;
    private Button changePwd_sure_button;
    /**
     * Copied from the fields on each confirm tap; they are used only while building that request.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.changePwd_sure_button:
                // Trimmed values are used for checks and for sending, so "abc " and "abc" count as
                // the same password.
                oldPwd = oldPwd_editText.getText().toString().trim();
                newPwd = newPwd_editText.getText().toString().trim();
                confirmPwd = confirmPwd_editText.getText().toString().trim();
                // If any of the three values is empty after trimming, no request is sent and only
                // the fill-in-all toast appears.
                if (!StringUtil.isEmpty(oldPwd) && !StringUtil.isEmpty(newPwd) && !StringUtil.isEmpty(confirmPwd)) {
                    // The new and confirm values are compared exactly after trimming; any
                    // difference stops here.
                    if (!newPwd.equals(confirmPwd)){
                        ToastUtil.showToast(context,"两次密码输入不一样，请重新输入！");
                        // Leaves the switch, so a mismatch never reaches the network call.
                        break;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    //放入参数
                    hashMap.put("appid", Config.appid);
                    // The old and new passwords are signed and sent together with the phone and
                    // user id held in Config.
                    hashMap.put("phoneNumber", Config.phone);
                    hashMap.put("password", newPwd);
                    hashMap.put("oldPassword", oldPwd);
                    hashMap.put("user_id", "" + Config.user_id);
                    //签名生成
                    String sign = MyUtils.getSign(hashMap);
                    // Holds the same values as the signed HashMap plus the sign; a new parameter
                    // must go into both maps.
                    SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                    map.put("appid", Config.appid);
                    map.put("phoneNumber", Config.phone);
                    map.put("password", newPwd);
                    map.put("oldPassword", oldPwd);
                    map.put("user_id", "" + Config.user_id);
                    map.put("sign", sign);
                    //调用网络请求
                    AlertDialogWait.showWait(context, "修改中...");
                    HttpOK.postHttpMap(Config.changePass, new HttpOK.HttpOkCallback() {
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
                        public void onResponse(Call call, final Response response) throws IOException {
                            // Dismissed before the code is checked, so a non-200 reply also clears
                            // the dialog before its toast.
                            AlertDialogWait.dismiss();
                            if (response.code() == 200) {
                                try {
                                    String stringJson = response.body().string().toString();
                                    //解析
                                    ResultCode resultCode = JsonUtils.toObject(stringJson, ResultCode.class);
                                    final String info = resultCode.getInfo();
                                    String status = resultCode.getStatus();
                                    // On "y" the screen closes. The info toast below is still
                                    // posted for every status, so failures show the server's
                                    // reason too.
                                    if (status.equals("y")){
                                        finish();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context,info);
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
                } else {
                    // Shown when any of the three fields is left empty.
                    ToastUtil.showToast(context, "请将信息填写完整！");
                }
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        oldPwd_editText = (EditText) $(R.id.oldPwd_editText);
        newPwd_editText = (EditText) $(R.id.newPwd_editText);
        confirmPwd_editText = (EditText) $(R.id.confirmPwd_editText);
        changePwd_sure_button = (Button) $(R.id.changePwd_sure_button);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "修改密码", toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        // Both clicks go to widgetClick, which tells them apart by view id.
        changePwd_sure_button.setOnClickListener(this);
    }
}
