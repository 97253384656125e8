/*
 * Collects a bank card number, card type, phone and SMS code, and adds the card through a signed
 * POST to Config.addCard. init reads the stored user data from SaveCommand to fill the name field
 * and remember payPassword. For the 独立经纪人 group it also locks the name field and may ask for
 * real-name verification. When the add call replies with status "y", requestData posts to
 * Config.savaData and stores the returned user data and bank list. It then opens SetPwdActivity if
 * payPassword was 0, or simply finishes. Both requests build a HashMap for MyUtils.getSign and
 * send the same pairs plus "sign" in a SimpleArrayMap.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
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
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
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

@ViewInjectLayout(R.layout.activity_add_card)
public class AddCardActivity extends HouseActivity {

    /**
     * Filled from the stored user name in init and locked for the 独立经纪人 group. widgetClick neither
     * reads nor sends it.
     */
    private EditText realName_et;
    private WelcomeSkipButton yzm_bt;
    private EditText cardNumber_et;
    private EditText phone_et;
    private EditText code_et;
    private Button sure_bt;

    private Toolbar toolbar;

    private String cardNumber;
    private String phone;
    private String codeString;

    /**
     * Copied from the stored user data in init. requestData reads it to pick the next screen, and
     * it stays 0 when no user data is stored.
     */
    private int payPassword;

    private EditText cardType_et;
    private String cardType;
    private FrameLayout backFrameLayout;


    @Override
    public void widgetClick(View v) {

        // All four inputs are read and trimmed on every click, before the switch, so both the code
        // branch and the sure branch check current text without leading or trailing spaces.
        cardNumber = cardNumber_et.getText().toString().trim();
        cardType = cardType_et.getText().toString().trim();
        phone = phone_et.getText().toString().trim();
        codeString = code_et.getText().toString().trim();
        switch (v.getId()) {

            case R.id.yzm_tv:

                // 获取验证码
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showToast(context, "手机号不能为空！");
                    return;
                }
                MyUtils.getCode(phone, this);

                MyUtils.changeView(yzm_bt);
                break;
            case R.id.sure_bt:
                // Checks run in order, and the first failure shows a toast and returns: any empty
                // field, then the phone format, then the card length. For example, a 15-digit card
                // number is rejected and a 16-digit one passes.
                if(StringUtil.isEmpty(cardNumber)||StringUtil.isEmpty(cardType)||StringUtil.isEmpty(phone)||StringUtil.isEmpty(codeString)){


                    ToastUtil.showToast(context,"请将信息输入完整！");
                    return;
                }else {


                    if (!MyUtils.matchNumber(phone)){
                        ToastUtil.showToast(context,"请输入正确的手机号！");
                        return;
                    }

                    if (cardNumber.length()<16){

                        ToastUtil.showToast(context,"请输入正确的银行卡号！");
                        return;
                    }
                    // The sign is computed over these six pairs. m below repeats the same six
                    // pairs and adds sign, so the sign covers every other field that is sent.
                    HashMap<String ,String > hashMap = new HashMap<>();
                    hashMap.put("appid", Config.appid);
                    hashMap.put("phoneNumber",phone);
                    hashMap.put("cardType",cardType);
                    hashMap.put("bankNumber",cardNumber);
                    hashMap.put("user_id",""+Config.user_id);
                    hashMap.put("code",codeString);

                    String sign = MyUtils.getSign(hashMap);
                    SimpleArrayMap<String, String> m = new SimpleArrayMap<>();
                    m.put("appid", Config.appid);
                    m.put("phoneNumber",phone);
                    m.put("cardType",cardType);
                    m.put("bankNumber",cardNumber);
                    m.put("user_id",""+Config.user_id);

                    m.put("code",codeString);
                    m.put("sign",sign);

                    // The wait dialog is dismissed first thing in both callbacks, whether the
                    // request succeeds or fails.
                    AlertDialogWait.showWait(context,"添加中...");

                    HttpOK.postHttpMap(Config.addCard, new HttpOK.HttpOkCallback() {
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

                            // Only a 200 body is parsed. Any other code is shown as a number in a
                            // toast.
                            if (response.code()==200){

                                String s = response.body().string().toString();

                                JSONObject jsonObject = JsonUtils.toJsonObject(s);
                                try {
                                    String status = (String) jsonObject.get("status");
                                    final String info = (String) jsonObject.get("info");
                                    // On status "y" the user data is fetched again through
                                    // requestData. The info text from the reply is shown whatever
                                    // the status.
                                    if(status.equals("y")){

                                        requestData();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context,info);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }else {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtil.showToast(context,"服务器响应"+response.code());

                                    }
                                });
                            }
                        }
                    },m);
                }
                break;

            case R.id.back_frameLayout:

                finish();
                break;
            default:
                break;

        }
    }
    @Override
    public void initView() {

        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        realName_et = (EditText) $(R.id.realName_et);
        yzm_bt = (WelcomeSkipButton) $(R.id.yzm_tv);
        cardNumber_et = (EditText) $(R.id.cardNumber_et);
        phone_et = (EditText) $(R.id.phone_et);
        code_et = (EditText) $(R.id.code_et);
        sure_bt = (Button) $(R.id.sure_bt);
        cardType_et = (EditText) $(R.id.cardType_et);

    }

    @Override
    public void init() {

        ToolbarHelper.addMiddleTitle(context,"添加银行卡",toolbar);

        // Without stored user data nothing below runs, so the name field stays empty and
        // payPassword stays 0.
        ResultCode.Data data1 = SaveCommand.getUserData();

        if (data1!=null) {
            String groupTitle = data1.getGroupTitle();
            String name = data1.getName();
            switch (groupTitle) {

                // Only this group locks the name field. When the stored name is null or empty, it
                // also asks for real-name verification: 否 closes this screen, and 是 opens
                // RealNameActivity and closes this one. The other listed groups do nothing.
                case "独立经纪人":

                    editTextable(realName_et, false);
                    if (name == null || name.equals("")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("实名认证？");
                        builder.setMessage("添加银行卡之前需要实名制");
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                finish();
                            }
                        });
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                activityTo(RealNameActivity.class);
                                finish();

                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                    }

                    break;

                case "团队管理":
                    break;
                case "案场管理员":

                    break;
                case "驻场管理员":

                    break;
                default:
                    break;

            }

            // Set for every group, after the switch; requestData reads it later to choose between
            // SetPwdActivity and simply finishing.
            payPassword = data1.getPayPassword();

            realName_et.setText(name);
        }
    }

    @Override
    public void initWidget() {

        // Only back, the code button and the sure button are wired; the other fields are plain
        // inputs read in widgetClick.
        backFrameLayout.setOnClickListener(this);
        yzm_bt.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
    }


    /**
     * Posts the device id, type, user id and a sign to Config.savaData, and replaces the stored
     * user data with the reply. On status "y" the screen finishes, first opening SetPwdActivity
     * when payPassword is 0. Any other status shows the reply's info text.
     */
    private void requestData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        // "" + getImeiCode() turns a null id into the text "null", and "" + "" + 2 yields the
        // string "2".
        hashMap.put("device_sn", "" + getImeiCode());
        hashMap.put("type", "" + "" + 2);
        hashMap.put("user_id", "" + Config.user_id);

        String sign = MyUtils.getSign(hashMap);

        // Same four pairs as hashMap, plus the sign computed over them.
        SimpleArrayMap<String, String> m = new SimpleArrayMap<>();
        m.put("appid", Config.appid);
        m.put("device_sn", "" + getImeiCode());
        m.put("type", "" + "" + 2);
        m.put("user_id", "" + Config.user_id);
        m.put("sign", sign);

        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {

                    try {
                        String s = response.body().string().toString();

                        ResultCode userData = JsonUtils.toObject(s, ResultCode.class);
                        final String info = userData.getInfo();
                        String status = userData.getStatus();

                        if (status.equals("y")) {

                            ResultCode.Data data = userData.getData();
                            SaveCommand.setUserData(data);
                            // Replaces the stored user data and bank list with the ones from the
                            // reply.
                            SaveCommand.setBankCommandList(data.getBank());

                            if (payPassword==0){

                                // 跳转设置密码界面

                                activityTo(SetPwdActivity.class);
                                finish();

                            }else {

                                finish();
                            }

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    ToastUtil.showToast(context, info);
                                }
                            });
                        }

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
        }, m);
    }



    /**
     * Set only by the permission-granted callback in getImeiCode, and null until that callback has
     * run.
     */
    private String szImei;
    /*
     *
     * 设备号
     *
     * */
    public String getImeiCode() {

        MPermissionUtils.requestPermissionsResult(this, 1,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = TelephonyMgr.getDeviceId();

                    }

                    @Override
                    public void onPermissionDenied() {

                        MPermissionUtils.showTipsDialog(AddCardActivity.this);
                    }

                });

        return szImei;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * Passing false stops the field from taking focus by touch or by keys and from taking clicks,
     * so the user cannot edit it. Passing true turns all three back on.
     */
    private void editTextable(EditText et, boolean b) {
        if (b == false) {
            et.setFocusable(false);//设置输入框不可聚焦，即失去焦点和禁止接受键盘事件
            et.setFocusableInTouchMode(false);//设置输入框不可聚焦，即失去焦点和禁止接受键盘事件
            et.setClickable(false);
        } else {
            et.setFocusable(true); //设置输入框可聚焦
            et.setFocusableInTouchMode(true);//设置输入框可聚焦
            et.setClickable(true);
        }
    }
}
