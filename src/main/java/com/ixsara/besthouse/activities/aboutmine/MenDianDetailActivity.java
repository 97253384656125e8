/*
 * Shows one store's details, passed in through the launch intent, and lets the user either apply
 * to join it or leave it, depending on whether the cached user data already has a store bound.
 * Both actions open a MenDianDialog. Confirming sends boundStore through the inherited
 * sendRequest, with type 1 to join or 2 to leave, and on success swaps which title bar and join
 * panel are visible. Each success then posts a signed request to Config.savaData, and if the reply
 * status is y, SaveCommand's cached user data and bank list are replaced. The device id used in
 * that request comes from getImeiCode and depends on the phone-state permission.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.MenDianDialog;
import com.elvotec.zona.baselib.network.httpbean.TResponse;
import com.elvotec.zona.commponent.base.BaseActivity;
import com.elvotec.zona.commponent.views.AppTitleBar;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MenDianDetailActivity extends BaseActivity {


    /**
     * Visible while the user has no bound store, together with submitLinear; it offers only a back
     * action.
     */
    @BindView(R.id.titlebar1)
    AppTitleBar appTitleBar1;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mdm_tv)
    TextView mdmTv;
    @BindView(R.id.ssgs_tv)
    TextView ssgsTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.dz_tv)
    TextView dzTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Holds the join button, and is always toggled together with appTitleBar1 so that joining is
     * offered only in the unbound state.
     */
    @BindView(R.id.submit_linear)
    LinearLayout submitLinear;
    /**
     * Visible while a store is bound; its right bar carries the leave action set up in onCreate.
     */
    @BindView(R.id.titlebar2)
    AppTitleBar appTitleBar2;
    /**
     * Stays null until the permission callback in getImeiCode stores a device id; later calls keep
     * the last value.
     */
    private String szImei;
    /**
     * The store being shown, read from the intent in onCreate and used by initView and by both
     * confirmation dialogs for its title and store_id.
     */
    storeListBean.InfoBean mBean;

    /**
     * The extra key must match the one onCreate reads, or mBean arrives null; the bean is passed
     * as a Parcelable extra.
     */
    public static void launch(Context mContext, storeListBean.InfoBean infoBean) {
        Intent intent = new Intent(mContext, MenDianDetailActivity.class);
        intent.putExtra("extra_infoBean", infoBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_dian_detail);
        // Binding must come before initView and the title bar setup, since all of them use the
        // injected views.
        ButterKnife.bind(this);
        // Must run before initView, which reads mBean's fields to fill the text views.
        mBean = getIntent().getParcelableExtra("extra_infoBean");
        initView();
        appTitleBar1.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar1.setTitle("门店详情");
        appTitleBar2.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar2.setTitle("门店详情");
        // Only appTitleBar2 gets this right bar, so leaving can be started only from the bound
        // layout.
        appTitleBar2.setRightBar("离开门店", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final MenDianDialog dialog = new MenDianDialog(MenDianDetailActivity.this);


                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitleText("离开门店");
                // The store title is wrapped in a font tag with an orange colour so it stands out
                // in the confirmation text.
                dialog.setINfoText("是否确定离开<font color='#f35d14'>" + mBean.getTitle() + "</font> ？离开门店后，您发布的房源、录入的客户均会被留在公司，请慎重。");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 asks the server to unbind this store. The user id here comes from
                        // Config, while the refresh below reads it from ShareUtil storage.
                        sendRequest(CommonServiceFactory.getInstance()
                                .commonService()
                                .boundStore(Config.user_id, mBean.getStore_id(), 2), (TResponse t) -> {
                            ToastUtil.showToast(MenDianDetailActivity.this, "成功离开门店");
                            // On server success the layout switches straight to the unbound state,
                            // without waiting for the refresh request below to finish.
                            appTitleBar1.setVisibility(View.VISIBLE);
                            appTitleBar2.setVisibility(View.GONE);
                            submitLinear.setVisibility(View.VISIBLE);
                            // Refresh the cached user data now that the store binding changed
                            HashMap<String, String> map2 = new HashMap<String, String>();
                            // The sign is computed over exactly these four entries, and the same
                            // four plus sign are posted; a key added to params but not to map2
                            // would not be covered by the signature.
                            map2.put("appid", Config.appid);
                            // Appending "" turns a still-null device id into the text null, rather
                            // than leaving a null value in the map.
                            map2.put("device_sn", getImeiCode()+"");
                            map2.put("type", "2");
                            map2.put("user_id", ShareUtil.GetData(MenDianDetailActivity.this, "user", "user_id") + "");
                            String sign = MyUtils.getSign(map2);
                            SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
                            params.put("appid", Config.appid);
                            params.put("device_sn", getImeiCode()+"");
                            params.put("type", "2");
                            params.put("user_id", ShareUtil.GetData(MenDianDetailActivity.this, "user", "user_id") + "");
                            params.put("sign", sign);
                            AlertDialogWait.showWait(MenDianDetailActivity.this, "加载中...");
                            // The wait dialog opened just above is dismissed in both onFailure and
                            // onResponse, so every outcome closes it.
                            HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
                                @Override
                                public void setHeader(Request.Builder builder) {

                                }

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // On a transport failure, the dialog closes and a network
                                    // error toast is posted through runOnUiThread.
                                    AlertDialogWait.dismiss();
                                    MenDianDetailActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(MenDianDetailActivity.this, "网络请求失败，请检查！");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, final Response response) throws IOException {
                                            AlertDialogWait.dismiss();
                                            // Only HTTP 200 is parsed. Any other code, for example
                                            // 500, shows a toast with the server-response prefix
                                            // followed by 500.
                                            if (response.code() == 200) {
                                                try {
                                                    String string = response.body().string().toString();
                                                    ResultCode resultCode = JsonUtils.toObject(string, ResultCode.class);
                                                    resultCode.getInfo();
                                                    // Only status y updates the cache. Any other status
                                                    // leaves SaveCommand untouched and shows no message;
                                                    // a null status throws and lands in the catch below.
                                                    if (resultCode.getStatus().equals("y")) {
                                                        ResultCode.Data data = resultCode.getData();
                                                        SaveCommand.setUserData(data);
                                                        SaveCommand.setBankCommandList(data.getBank());
                                                    }
                                                }catch (IOException e){
                                                    e.printStackTrace();
                                                }catch (Exception e){
                                                     e.printStackTrace();
                                                         }
                                            } else {
                                                MenDianDetailActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showToast(MenDianDetailActivity.this, "服务器响应" + response.code());
                                                    }
                                                });

                                    }
                                }
                            }, params);
                        }, (Throwable e) -> {
                            // When sendRequest reports an error, the layout is left unchanged and
                            // only a retry toast is shown.
                            ToastUtil.showToast(MenDianDetailActivity.this, "离开门店失败，请重试！");
                        });
                        // The dialog closes as soon as the request is issued, not when its result
                        // arrives.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Chooses the layout from the cached user's store_id alone, not from whether that id matches
     * mBean's store. If no user data is cached, neither the visibilities nor the texts are set.
     */
    private void initView() {
        ResultCode.Data userData = SaveCommand.getUserData();
        if (null != userData) {
            // A store_id of 0 is treated as not bound, which shows the join panel and the plain
            // title bar.
            if (userData.getStore_id() == 0) {
                appTitleBar1.setVisibility(View.VISIBLE);
                appTitleBar2.setVisibility(View.GONE);
                submitLinear.setVisibility(View.VISIBLE);
            } else {
                appTitleBar1.setVisibility(View.GONE);
                appTitleBar2.setVisibility(View.VISIBLE);
                submitLinear.setVisibility(View.GONE);
            }
            // Appending "" converts each field, including numeric ones such as the number of
            // people, to display text; a null field shows as the text null.
            titleTv.setText(mBean.getTitle() + "");
            mdmTv.setText(mBean.getNumber() + "");
            ssgsTv.setText(mBean.getCompany() + "");
            numberTv.setText(mBean.getNumberOfPeople() + "");
            dzTv.setText(mBean.getShopkeeper() + "");
            phoneTv.setText(mBean.getPhone() + "");
        }
    }


    /**
     * Runs when the join button is tapped, which is visible only in the unbound layout.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        final MenDianDialog dialog = new MenDianDialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitleText("加入门店");
        // Uses the same highlighted-title markup as the leave dialog, here asking for confirmation
        // to join.
        dialog.setINfoText("是否申请加入<font color='#f35d14'>" + mBean.getTitle() + "</font> ?");
        dialog.setLeftButton("再看下", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("申请加入", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 asks the server to bind the user to this store. The success branch
                // mirrors the leave flow, with the visibilities reversed.
                sendRequest(CommonServiceFactory.getInstance()
                        .commonService()
                        .boundStore(Config.user_id, mBean.getStore_id(), 1), (TResponse t) -> {
                    ToastUtil.showToast(MenDianDetailActivity.this, "绑定成功");
                    // On server success the layout switches to the bound state, making the leave
                    // action on appTitleBar2 available.
                    appTitleBar1.setVisibility(View.GONE);
                    appTitleBar2.setVisibility(View.VISIBLE);
                    submitLinear.setVisibility(View.GONE);
                    // Refresh the cached user data now that the store binding changed
                    HashMap<String, String> map2 = new HashMap<String, String>();
                    // Same signed refresh as in the leave flow: the four entries here must stay
                    // identical to the four put into params below.
                    map2.put("appid", Config.appid);
                    map2.put("device_sn", getImeiCode()+"");
                    map2.put("type", "2");
                    map2.put("user_id", ShareUtil.GetData(MenDianDetailActivity.this, "user", "user_id") + "");
                    String sign = MyUtils.getSign(map2);
                    SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
                    params.put("appid", Config.appid);
                    params.put("device_sn", getImeiCode()+"");
                    params.put("type", "2");
                    params.put("user_id", ShareUtil.GetData(MenDianDetailActivity.this, "user", "user_id") + "");
                    params.put("sign", sign);
                    // The wait dialog stays up until onFailure or onResponse dismisses it.
                    AlertDialogWait.showWait(MenDianDetailActivity.this, "加载中...");
                    HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
                        @Override
                        public void setHeader(Request.Builder builder) {

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            AlertDialogWait.dismiss();
                            MenDianDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(MenDianDetailActivity.this, "网络请求失败，请检查！");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                                    AlertDialogWait.dismiss();
                                    // As in the leave flow, only a 200 reply is parsed, and other
                                    // codes are reported in a toast.
                                    if (response.code() == 200) {
                                        try {
                                            String string = response.body().string().toString();
                                            ResultCode resultCode = JsonUtils.toObject(string, ResultCode.class);
                                            resultCode.getInfo();
                                            // Status y replaces the cached user data, so a later
                                            // initView sees the new store_id and picks the bound
                                            // layout.
                                            if (resultCode.getStatus().equals("y")) {
                                                ResultCode.Data data = resultCode.getData();
                                                SaveCommand.setUserData(data);
                                                SaveCommand.setBankCommandList(data.getBank());
                                            }
                                        }catch (IOException e){
                                            e.printStackTrace();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    } else {
                                        MenDianDetailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(MenDianDetailActivity.this, "服务器响应" + response.code());
                                            }
                                        });
                                    }
                        }
                    }, params);
                }, (Throwable e) -> {
                    // When binding fails, the unbound layout and the join panel remain as they
                    // were.
                    ToastUtil.showToast(MenDianDetailActivity.this, "绑定失败，请联系管理员");
                });
                // Closed right after the request is issued, so a second tap needs the dialog to be
                // opened again.
                dialog.dismiss();
            }
        });
    }


    // Returns the IMEI known so far; it is only filled in once the phone-state permission is granted
    public String getImeiCode() {
        // Asks for READ_PHONE_STATE with request code 1; the listener decides whether szImei gets
        // filled.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.READ_PHONE_STATE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                        // The TelephonyManager's device id is stored in the field, so the return
                        // below and later calls can read it.
                        szImei= TelephonyMgr.getDeviceId();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial only a tips dialog is shown, and szImei keeps whatever value
                        // it had before.
                        MPermissionUtils.showTipsDialog(MenDianDetailActivity.this);
                    }
                });
        // Returns the field as it stands when the request call returns, which is null if no grant
        // has set it yet.
        return szImei;
    }

}
