/*
 * Shows a withdrawal form whose state lives in two fields and one label: bankTitle and weihao,
 * which the card picker's result fills, and balance_tv's text, which comes from SaveCommand. A tap
 * on the card row starts the picker, and onActivityResult stores the card it returns. The confirm
 * button checks the card, the amount and the balance, in that order, before putForward posts a
 * signed form. The server's JSON answer is handled on the UI thread: its info is shown, and status
 * "y" closes the screen.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.aboutmine.AddMoneyCardActivity;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 提现: the balance BalanceActivity last read and the bank card it goes to, picked from the
 * card list (AddMoneyCardActivity with "what" = "putForward"), and the amount, posted to
 * Config.putForward; the screen closes once the server takes it.
 */
@ViewInjectLayout(R.layout.activity_put_forward)
public class PutForwardActivity extends HouseActivity {

    /**
     * Request code that ties the picker started from card_tv to the check in onActivityResult;
     * results under any other code are ignored.
     */
    private static final int PICK_CARD = 1;

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TextView balance_tv;
    private TextView card_tv;
    private EditText money_et;
    private Button sure_bt;
    /**
     * Card name from the picker; null until a card comes back, and a null here is what blocks
     * submission with "请选择银行卡".
     */
    private String bankTitle;
    /**
     * Card number tail from the same result; it is shown after "尾号" and posted as weihao.
     */
    private String weihao;

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        balance_tv = $(R.id.balance_tv);
        card_tv = $(R.id.card_tv);
        money_et = $(R.id.money_et);
        sure_bt = $(R.id.sure_bt);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "提现", toolbar);
        // The label's text is also the balance the amount is compared with on submit, so with the
        // "0.00" fallback any positive amount fails that check.
        balance_tv.setText(SaveCommand.getBalance() == null ? "0.00" : SaveCommand.getBalance());
        card_tv.setText("请选择银行卡");
    }

    /**
     * AddMoneyCardActivity answers the picked card under RESULT_CANCELED (as a plain back press
     * does), so a result counts only when it carries the card's name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not looked at and the name extra alone decides, so a back press with no
        // data leaves the previous card in place.
        if (requestCode == PICK_CARD && data != null && data.getStringExtra("name") != null) {
            bankTitle = data.getStringExtra("name");
            weihao = data.getStringExtra("weihao");
            // A card named N with tail 1234 shows as "N 尾号1234".
            card_tv.setText(bankTitle + " 尾号" + weihao);
        }
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        card_tv.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.card_tv:
                // The pick comes back through onActivityResult under PICK_CARD.
                startActivityForResult(new Intent(context, AddMoneyCardActivity.class)
                        .putExtra("what", "putForward"), PICK_CARD);
                break;
            case R.id.sure_bt:
                // Trimmed, so surrounding spaces reach neither BigDecimal nor the server.
                String money = money_et.getText().toString().trim();
                if (bankTitle == null) {
                    ToastUtil.showToast(context, "请选择银行卡");
                } else if (money.replace(".", "").isEmpty()) {
                    ToastUtil.showToast(context, "请输入提现金额");
                } else if (new BigDecimal(money).compareTo(new BigDecimal(balance_tv.getText().toString())) > 0) {
                    ToastUtil.showToast(context, "提现金额不能大于余额");
                } else {
                    putForward(money);
                }
                break;
        }
    }

    /** The sign covers the same keys and values that are posted, "sign" aside. */
    private void putForward(String money) {
        // This map feeds MyUtils.getSign only, so it must hold exactly the five pairs that are put
        // into map below, or the sign will not match what is sent.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", Config.user_id + "");
        hashMap.put("money", money);
        hashMap.put("bankTitle", bankTitle);
        hashMap.put("weihao", weihao);
        String sign = MyUtils.getSign(hashMap);
        // The posted form: the same five pairs plus the sign.
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        map.put("money", money);
        map.put("bankTitle", bankTitle);
        map.put("weihao", weihao);
        map.put("sign", sign);
        HttpOK.postHttpMap(Config.putForward, new HttpOK.HttpOkCallback() {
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
                // Only a 200 answer is read; any other code shows nothing. A failed call shows a
                // toast. In both cases the form stays open.
                if (response.code() == 200) {
                    // The body is read to a string on the callback's thread, and only the parsed
                    // object is handed to the UI thread.
                    final JSONObject jsonObject = JsonUtils.toJsonObject(response.body().string());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // info is shown whatever the status is. A missing key throws
                                // JSONException, which is only printed, so the screen stays open.
                                ToastUtil.showToast(context, jsonObject.getString("info"));
                                if (jsonObject.getString("status").equals("y")) {
                                    // Only status "y" closes the screen; any other status leaves
                                    // the card and amount in place for another try.
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, map);
    }
}
