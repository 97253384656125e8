/*
 * Shows the user's account balance. requestData builds a signed parameter set and posts it to
 * Config.balance; on a "y" status it stores the returned balance through SaveCommand and writes it
 * into balance_tv. init fetches with a wait dialog, onResume fetches again without one, and the
 * clicks open the detail list and the withdrawal screen.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.BalanceResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @功能描述： 余额界面
 */
@ViewInjectLayout(R.layout.activity_balance)
public class BalanceActivity extends HouseActivity {

    private FrameLayout mx_frame, back_frameLayout;
    private TextView balance_tv;
    private Toolbar toolbar;
    private LinearLayout tx_linear;

    /**
     * Binds the views that init, initWidget and the request callbacks later use, so it has to run
     * before them.
     */
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar1);
        mx_frame = $(R.id.mx_frame);
        back_frameLayout = $(R.id.back_frameLayout);
        tx_linear = $(R.id.tx_linear);
        balance_tv = $(R.id.balance_tv);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "我的余额", toolbar, R.color.white);
        requestData(true);
    }

    /**
     * alertShow only decides whether the wait dialog is shown and dismissed; the request itself is
     * the same either way.
     */
    private void requestData(final boolean alertShow){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id",Config.user_id+"");
        // The signature is computed over appid and user_id alone, before "sign" exists. map then
        // carries the same two pairs plus the signature, so a parameter added to one map must be
        // added to the other.
        String sign =MyUtils.getSign(hashMap);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid",Config.appid);
        map.put("user_id",Config.user_id+"");
        map.put("sign",sign);

        if (alertShow){
            AlertDialogWait.showWait(context,"加载中...");
        }

        // The callbacks post view and toast work through runOnUiThread.
        HttpOK.postHttpMap(Config.balance, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow){
                            AlertDialogWait.dismiss();
                        }
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (alertShow){
                    AlertDialogWait.dismiss();
                }
                // A status code other than 200 ends here, with no message, once the dialog is
                // closed.
                if (response.code() == 200){
                    String result = response.body().string().toString();
                    BalanceResultCode balanceResultCode = JsonUtils.toObject(result, BalanceResultCode.class);
                    // A null parse result or a null status throws inside this block, and the
                    // exception is only printed, so nothing is shown to the user.
                    try {
                        String status = balanceResultCode.getStatus();
                        String info = balanceResultCode.getInfo();

                        if (status.equals("y")){
                            final BalanceResultCode.Data data = balanceResultCode.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When data is null, the previous text in balance_tv is left
                                    // unchanged.
                                    if (data != null){
                                        String balance = data.getBalance();
                                        // The balance is cached through SaveCommand before it is
                                        // displayed.
                                        SaveCommand.setBalance(balance);
                                        balance_tv.setText(balance);
                                    }
                                }
                            });
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context,"抱歉，未获取到余额");
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, map);
    }

    @Override
    public void initWidget() {
        mx_frame.setOnClickListener(this);
        tx_linear.setOnClickListener(this);
        back_frameLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.mx_frame://收支明细
                activityTo(BalanceDetailActivity.class);
                break;
            case R.id.tx_linear://提现
                activityTo(PutForwardActivity.class);
                break;
        }
    }

    /**
     * Refetches without the dialog each time the screen returns to the foreground, so a balance
     * changed on the withdrawal or detail screen is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData(false);
    }
}
