/*
 * Shows the signed-in user's bank cards in a list and refreshes them from the server every time
 * the screen resumes. initData builds a signed parameter set, posts it to Config.savaData, stores
 * the returned user data and card list in SaveCommand and the static bankCommandList, then
 * rebuilds the list on the UI thread. When the screen is opened with the extra "what" set to
 * "putForward", tapping a card returns its title and the last four digits of its number to the
 * caller. The device id for the request comes from getImeiCode, which asks for the phone-state
 * permission first.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.aboutmine.MoneyCardItemAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.user.ResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_add_money_card)
public class AddMoneyCardActivity extends HouseActivity {
    private FrameLayout backFrameLayout;
    private TextView add_moneyCard_textView;
    private RecyclerView moneyCard_recyclerView;
    private Toolbar toolbar;
    /**
     * Device id read by getImeiCode; it stays null until the permission-granted callback sets it.
     */
    private String szImei;
    /**
     * Static, so every instance of this screen shares one list; init fills it from the SaveCommand
     * cache and each successful response replaces it.
     */
    private static List<ResultCode.Data.BankCommand> bankCommandList;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.add_moneyCard_textView:
                // Adding a card opens another screen; when it closes, onResume reloads the list,
                // so a new card appears without any extra call.
                activityTo(AddCardActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        moneyCard_recyclerView = (RecyclerView) $(R.id.moneyCard_recyclerView);
        toolbar = (Toolbar) $(R.id.toolbar);
        add_moneyCard_textView = (TextView) $(R.id.add_moneyCard_textView);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"我的银行卡",toolbar);
        // Seeds the list from the cache, so a card tap still has data to read before the first
        // response comes back.
        bankCommandList = SaveCommand.getBankCommandList();
    }

    /**
     * Loads the card list with request type "2". The same four values are put in a HashMap for
     * signing and in the posted map. A new parameter must go into both maps, or the sign will not
     * cover it.
     */
    private void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        //放入参数
        hashMap.put("appid", Config.appid);
        // Each call to getImeiCode asks for the permission again; "" + value turns a null field
        // into the text "null".
        hashMap.put("device_sn", "" + getImeiCode());
        hashMap.put("type", "2");
        hashMap.put("user_id", "" + ShareUtil.GetData(context,"user","user_id"));
        //调用方法 签名
        String sign = MyUtils.getSign(hashMap);
        // Repeats each signed key and value, then adds the sign computed from them.
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("device_sn", "" + getImeiCode());
        map.put("type", "2");
        map.put("user_id", "" + ShareUtil.GetData(context,"user","user_id"));
        map.put("sign", sign);
        HttpOK.postHttpMap(Config.savaData, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(okhttp3.Request.Builder builder) {

            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Any status other than 200, for example 500, only shows a toast with that code;
                // the list is left as it was.
                if (response.code() == 200) {
                    try {
                        String resultJson = response.body().string().toString();
                        //解析
                        ResultCode result = JsonUtils.toObject(resultJson, ResultCode.class);
                        result.getInfo();
                        String status = result.getStatus();
                        // Only status "y" updates anything. A null status or data throws inside
                        // the try and is only printed, so the screen keeps its old list.
                        if (status.equals("y")) {
                            ResultCode.Data data = result.getData();
                            SaveCommand.setUserData(data);
                            SaveCommand.setBankCommandList(data.getBank());
                            // The field is kept in step with the cache so the click handler reads
                            // the same list the adapter shows.
                            bankCommandList = data.getBank();
                            // RecyclerView changes must run on the UI thread, so the rebuild is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initMoneyCardRecyclerView();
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
        }, map);
    }

    /**
     * Sets a new layout manager and a new adapter on each refresh, so the view always shows the
     * latest bankCommandList.
     */
    private void initMoneyCardRecyclerView() {
        moneyCard_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MoneyCardItemAdapter moneyCardItemAdapter = new MoneyCardItemAdapter(context);
        moneyCardItemAdapter.setList(bankCommandList);
        moneyCard_recyclerView.setAdapter(moneyCardItemAdapter);

        //确认银行卡，并返回信息
        String what = getIntent().getStringExtra("what");
        // Card taps do something only in "putForward" mode; in other modes no click listener is
        // set.
        if (what != null && what.equals("putForward")){
            moneyCardItemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int posotion) {
                    ResultCode.Data.BankCommand bankCommand = bankCommandList.get(posotion);
                    String name = bankCommand.getBank_title();
                    String bank_number = bankCommand.getBank_number();
                    // Keeps the last four characters, e.g. "6222021234567890" gives "7890"; the
                    // number needs at least four characters, or substring throws.
                    String weihao = bank_number.substring(bank_number.length()-4,bank_number.length());
                    Intent intent = new Intent();
                    intent.putExtra("name",name);
                    intent.putExtra("weihao",weihao);
                    intent.putExtra("logo","weikong");
                    // The caller gets the extras "name", "weihao" and "logo" together with this
                    // result code, and the screen then closes.
                    setResult(RESULT_CANCELED,intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        add_moneyCard_textView.setOnClickListener(this);
    }

    //获取imei号
    public String getImeiCode() {
        //申请android权限
        MPermissionUtils.requestPermissionsResult(AddMoneyCardActivity.this, 1,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        TelephonyManager TelephonyMgr = (TelephonyManager) AddMoneyCardActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                        szImei = TelephonyMgr.getDeviceId();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(AddMoneyCardActivity.this);
                    }
                });
        // Returns whatever the field holds at this moment: the device id once the granted callback
        // has run, otherwise null.
        return szImei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen also reloads the cards.
        initData();
    }
}
