/*
 * Payment-settings screen that shows either a single "set payment password" row, or the "change"
 * and "forgot password" rows, depending on whether cached user data says a payment password
 * exists. init renders at once from whatever SaveCommand already holds. Each onResume posts a
 * signed request with the device id, type 2 and the stored user id to Config.savaData. On status
 * "y" the returned user and bank data are stored in SaveCommand and the rows are re-rendered on
 * the UI thread. Row clicks open the matching password activity, and back finishes.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_pay_manager)
public class PayManagerActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private LinearLayout editpwd_linear;
    private LinearLayout forgetpwd_linear;
    private LinearLayout setpwd_linear;
    /**
     * Written only by the permission-granted callback in getImeiCode; stays null until
     * READ_PHONE_STATE is granted.
     */
    private String  szImei;
    @Override
    public void widgetClick(View view) {
        // Receives only the four views registered in initWidget; any other id falls through
        // without effect.
        switch (view.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.editpwd_linear:
                activityTo(EditPwdActivity.class);
                    break;
            case R.id.forgetpwd_linear:
                     activityTo(ForgetPwdActivity.class);
                    break;
            case R.id.setpwd_linear:
                     activityTo(SetPwdActivity.class);
                    break;


        }
    }

    @Override
    public void initView() {
        toolbar=(Toolbar)$(R.id.toolbar);
        backFrameLayout= (FrameLayout)$(R.id.back_frameLayout);
        editpwd_linear= (LinearLayout) $(R.id.editpwd_linear);
        forgetpwd_linear= (LinearLayout) $(R.id.forgetpwd_linear);
        setpwd_linear= (LinearLayout) $(R.id.setpwd_linear);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"支付管理",toolbar);
        // Renders from the cached SaveCommand data so the rows are right immediately, before the
        // refresh started in onResume replaces the cache.
        initDataView();
    }

    private void initData() {
        // The sign covers this HashMap copy, and the SimpleArrayMap below is what gets posted, so
        // both must carry identical values. getImeiCode runs once per map, and the + "" turns a
        // null id or user_id into the text "null".
        HashMap<String,String> stringHashMap=new HashMap<>();
        stringHashMap.put("appid", Config.appid);
        stringHashMap.put("device_sn", getImeiCode()+"");//手机识别号

        stringHashMap.put("type","2");
        stringHashMap.put("user_id", ShareUtil.GetData(context,"user","user_id")+"");
        String sign= MyUtils.getSign(stringHashMap);
        SimpleArrayMap<String,String> simpleArrayMap=new SimpleArrayMap<>();
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("device_sn", getImeiCode()+"");
        simpleArrayMap.put("type","2");
        simpleArrayMap.put("user_id", ShareUtil.GetData(context,"user","user_id")+"");
        simpleArrayMap.put("sign",sign);
        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // HTTP callbacks run off the UI thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context,"网络请求失败，请检查！");
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.code()==200){
                    try {
                        String json=response.body().string().toString();
                        ResultCode resultCode=   JsonUtils.toObject(json,ResultCode.class);
                        resultCode.getInfo();
                        // Only status "y" touches the cache and the view; other statuses, and any
                        // parse exception caught below, leave the screen unchanged apart from a
                        // printed stack trace.
                        if (resultCode.getStatus().equals("y")){
                            ResultCode.Data data=resultCode.getData();
                            // The cache is written on the callback thread, before the posted
                            // runnable reads it back through initDataView.
                            SaveCommand.setUserData(data);//保存用户信息
                            SaveCommand.setBankCommandList(data.getBank());//保存银行信息
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initDataView();
                                }
                            });

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                    e.printStackTrace();
                        }
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // response is declared final so this runnable can still read its code
                            // after onResponse has returned.
                            ToastUtil.showToast(context,"服务器响应"+response.code());
                        }
                    });
                }
            }
        },simpleArrayMap);
    }

    @Override
    public void initWidget() {
        //前去设置支付密码
        // 前去修改支付密码
        // 前去 忘记密码
        // 后退
        backFrameLayout.setOnClickListener(this);
        editpwd_linear.setOnClickListener(this);
        forgetpwd_linear.setOnClickListener(this);
        setpwd_linear.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume means that coming back from the set, change or forgot-password
        // screens reloads the user data and swaps which rows are visible.
        initData();
    }
    public void initDataView(){
        //true 已经设置过 显示修改 忘记密码
        //false 没有设置过 显示 设置支付密码
        ResultCode.Data data= SaveCommand.getUserData();
        // With no cached data yet, the screen falls back to the same layout as "no password set".
        if (data!=null){
            // 1 means a password exists and shows change plus forgot; any other value, for example
            // 0, shows only the set row.
            if (data.getPayPassword()==1){

                setpwd_linear.setVisibility(View.GONE);
                editpwd_linear.setVisibility(View.VISIBLE);
                forgetpwd_linear.setVisibility(View.VISIBLE);
            }else {

                setpwd_linear.setVisibility(View.VISIBLE);
                editpwd_linear.setVisibility(View.GONE);
                forgetpwd_linear.setVisibility(View.GONE);
            }

        }else {
            setpwd_linear.setVisibility(View.VISIBLE);
            editpwd_linear.setVisibility(View.GONE);
            forgetpwd_linear.setVisibility(View.GONE);
        }
    }
    /**
     * Asks for READ_PHONE_STATE through MPermissionUtils with request code 1, then returns szImei
     * as it stands once that call returns; the field is written only when the grant callback runs.
     */
    public String getImeiCode(){
        //6.0权限问题处理
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // getDeviceId gives the telephony device identifier that initData sends as
                        // device_sn.
                        szImei = TelephonyMgr.getDeviceId();




                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial MPermissionUtils shows its tips dialog, and szImei keeps its
                        // previous value.
                        MPermissionUtils.showTipsDialog(PayManagerActivity.this);
                    }

                });
        return szImei;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
