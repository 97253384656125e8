/*
 * Shows one commission deal and lets the user apply for or cancel its settlement. init picks the
 * deal from a SaveCommand list chosen by the "typeId" and "position" extras, fills the text views,
 * lights the progress nodes from its numeric status, lists its audit logs and reads a per-deal
 * stored entry that marks an earlier application. widgetClick confirms each apply or cancel in a
 * dialog, then posts signed parameters; success stores or deletes that entry under the same key.
 * init and initWidget use the view fields that initView assigns, so initView must run before them.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.ShareUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.newhouse.CommissionDetailAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金详情页面
 */
@ViewInjectLayout(R.layout.activity_commission_detail)
public class CommissionDetailActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TextView customerName;
    private TextView customerGender;
    private TextView house_type;
    private TextView jindu;
    private TextView phoneNumber;
    private TextView houseName;
    private ImageView buy_iv;
    private ImageView sign_iv;
    private ImageView sqjy_iv;
    private ImageView yjy_iv;
    private TextView buy_tv;
    private TextView sign_tv;
    private TextView sqjy_tv;
    private TextView yjy_tv;
    private View buy_line;
    private View sign_line;
    private View sqjy_line;
    private Button cancel_bt;
    private Button sure_bt;
    private RecyclerView status_rv;
    private TextView money_tv;
    private TextView houseTitle_tv;
    /**
     * The deal shown on this screen, set in init; both click handlers read its
     * preparation_rule_id, so they rely on init having run first.
     */
    private MyCommissionResultCode.DataBean.UserListBean commissionUser;
    /**
     * Stored entry for this deal, or null if init never read it (it reads it only when audit logs
     * exist); a non-empty map makes sure_bt clicks do nothing.
     */
    private Map<String, ?> sqjy;

    /**
     * Handles clicks from the three views registered in initWidget; any other id falls through the
     * switch and is ignored.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;

            // The apply dialog opens only while no stored entry was found for this deal; once one
            // exists, clicks are silently ignored.
            case R.id.sure_bt:
                //申请结佣
                if (sqjy == null || sqjy.size() == 0) {
                    //没点过，第一次点
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // A null listener on the negative button just closes the dialog without a
                    // request.
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The sign is computed over the three request fields without the sign
                            // itself, and the posted map then carries the same three values plus
                            // the sign, so the two maps must be kept in step when a field is added
                            // or changed.
                            HashMap<String, String> objectObjectHashMap = new HashMap<>();
                            objectObjectHashMap.put("appid", Config.appid);
                            objectObjectHashMap.put("user_id", Config.user_id + "");
                            objectObjectHashMap.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                            String sign = MyUtils.getSign(objectObjectHashMap);

                            SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
                            params.put("appid", Config.appid);
                            params.put("user_id", Config.user_id + "");
                            params.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                            params.put("sign", sign);
                            // Both callbacks move toast and view work onto the UI thread with
                            // runOnUiThread before touching the screen.
                            HttpOK.postHttpMap(Config.applyCommission, new HttpOK.HttpOkCallback() {
                                @Override
                                public void setHeader(Request.Builder builder) {

                                }

                                @Override
                                public void onFailure(Call call, final IOException e) {
                                    // The exception is not shown; the user only sees a generic
                                    // network-failure toast.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, "网络请求失败，请检查！");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Only HTTP 200 is handled; any other code leaves the screen
                                    // open with no message.
                                    if (response.code() == 200) {
                                        String string = response.body().string().toString();
                                        final JSONObject jsonObject = JsonUtils.toJsonObject(string);
                                        try {
                                            // A missing "status" key throws JSONException, caught
                                            // below, so nothing is saved and no toast is shown.
                                            String status = jsonObject.getString("status");
                                            // Status "y" means the server accepted the
                                            // application.
                                            if (status.equals("y")) {
                                                //请求成功
                                                SimpleArrayMap<String, String> params = new SimpleArrayMap<String, String>();
                                                params.put("isChecked", "yes");
                                                // The key joins "sqjy" with the rule id, e.g. rule
                                                // id 42 gives "sqjy42"; init reads and the cancel
                                                // branch deletes the same key.
                                                ShareUtil.SaveData(context, "sqjy" + commissionUser.getPreparation_rule_id(), params);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // This uses round_rectangle_gray1_bg, while init
                                                        // uses round_rectangle_gray_bg for a deal already
                                                        // applied for.
                                                        sure_bt.setBackgroundResource(R.drawable.round_rectangle_gray1_bg);
                                                    }
                                                });
                                            }
                                            // Once status parses, the server's "info" text is
                                            // shown and the screen closes whether or not the
                                            // status was "y".
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        ToastUtil.showToast(context, jsonObject.getString("info"));
                                                        finish();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, params);
                        }
                    });
                    builder.setMessage("申请结佣？");
                    //参数都设置完成了，创建并显示出来
                    builder.create().show();
                }
                break;
            // Unlike apply, cancel has no stored-entry check, so its dialog opens every time.
            case R.id.cancel_bt:
                //取消结佣
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same signing scheme as the apply request: sign over the three fields,
                        // then post them with the sign added.
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("appid", Config.appid);
                        stringStringHashMap.put("user_id", Config.user_id + "");
                        stringStringHashMap.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                        String sign = MyUtils.getSign(stringStringHashMap);

                        SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
                        params.put("appid", Config.appid);
                        params.put("user_id", Config.user_id + "");
                        params.put("preparation_rule_id", commissionUser.getPreparation_rule_id() + "");
                        params.put("sign", sign);
                        HttpOK.postHttpMap(Config.cancelCommission, new HttpOK.HttpOkCallback() {
                            @Override
                            public void setHeader(Request.Builder builder) {

                            }

                            @Override
                            public void onFailure(Call call, final IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // As with apply, any code other than 200 is ignored without
                                // feedback.
                                if (response.code() == 200) {
                                    String string = response.body().string().toString();
                                    final JSONObject jsonObject = JsonUtils.toJsonObject(string);
                                    try {
                                        String status = jsonObject.getString("status");
                                        // On success the stored entry for this rule id is deleted,
                                        // so the next time this deal opens with audit logs the
                                        // apply button is active again.
                                        if (status.equals("y")) {
                                            //请求成功
                                            ShareUtil.DeleteDataAll(context, "sqjy" + commissionUser.getPreparation_rule_id());
                                            finish();
                                        }
                                        // The server's "info" text is shown for any parsed status,
                                        // and the screen closes.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    ToastUtil.showToast(context, jsonObject.getString("info"));
                                                    finish();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, params);
                    }
                });
                builder.setMessage("取消结佣？");
                //参数都设置完成了，创建并显示出来
                builder.create().show();
                break;
        }
    }

    @Override
    public void initView() {
        // Assigns every view field, one per layout id; a field not listed here stays null and
        // would fail when init or initWidget uses it.
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        customerName = $(R.id.customerName);
        customerGender = $(R.id.customerGender);
        house_type = $(R.id.house_type);
        jindu = $(R.id.jindu);
        phoneNumber = $(R.id.phoneNumber);
        houseName = $(R.id.houseName);
        money_tv = $(R.id.money_tv);
        houseTitle_tv = $(R.id.houseTitle_tv);
        buy_iv = $(R.id.buy_iv);
        sign_iv = $(R.id.sign_iv);
        sqjy_iv = $(R.id.sqjy_iv);
        yjy_iv = $(R.id.yjy_iv);
        buy_tv = $(R.id.buy_tv);
        sign_tv = $(R.id.sign_tv);
        sqjy_tv = $(R.id.sqjy_tv);
        yjy_tv = $(R.id.yjy_tv);
        buy_line = $(R.id.buy_line);
        sign_line = $(R.id.sign_line);
        sqjy_line = $(R.id.sqjy_line);
        cancel_bt = $(R.id.cancel_bt);
        sure_bt = $(R.id.sure_bt);
        status_rv = $(R.id.status_rv);
    }

    @Override
    public void init() {
        // Puts the centred title on the toolbar.
        ToolbarHelper.addMiddleTitle(context, "佣金详情", toolbar);
        //获取客户信息，展示
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        // The position extra indexes the list that the tab (typeId) keeps in SaveCommand, so that
        // list must still hold this entry when the screen starts. A missing extra falls back to 0.
        int typeId = intent.getIntExtra("typeId", 0);
        // typeId 1 picks the Esf list, 2 the Zf list, and any other value, including a missing
        // extra read as 0, picks the Xf list; e.g. typeId 2 with position 3 shows the fourth Zf
        // entry.
        commissionUser = (typeId == 1 ? SaveCommand.getCommissionUserEsfList() : typeId == 2
                ? SaveCommand.getCommissionUserZfList() : SaveCommand.getCommissionUserXfList()).get(position);

        String user = commissionUser.getUser();
        String sex = commissionUser.getSex();
        String houseType = commissionUser.getHouseType();
        String status = commissionUser.getStatus();
        String phone = commissionUser.getPhone();
        String housetitle = commissionUser.getHouseTitle();
        String money = commissionUser.getMoney();
        int numberStatus = commissionUser.getNumberStatus();

        // Each field is shown as the bean returns it; housetitle fills both houseName and
        // houseTitle_tv.
        customerName.setText(user);
        customerGender.setText(sex);
        house_type.setText(houseType);
        jindu.setText(status);
        phoneNumber.setText(phone);
        houseName.setText(housetitle);
        // Money is in 元, as the list shows it. For example, "6000" displays as "6000元".
        money_tv.setText(money + "元");
        houseTitle_tv.setText(housetitle);

        // 按进度点亮对应的节点
        switch (numberStatus) {
            // Each status lights its own node and every node before it, plus the lines joining
            // them; e.g. 3 selects buy, sign and sqjy and the two lines between, while any value
            // outside 1 to 4 selects nothing.
            case 1:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                break;
            case 2:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                buy_line.setSelected(true);
                sign_iv.setSelected(true);
                sign_tv.setSelected(true);
                break;
            case 3:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                buy_line.setSelected(true);
                sign_iv.setSelected(true);
                sign_tv.setSelected(true);
                sign_line.setSelected(true);
                sign_line.setSelected(true);
                sqjy_iv.setSelected(true);
                sqjy_tv.setSelected(true);
                break;
            case 4:
                buy_iv.setSelected(true);
                buy_tv.setSelected(true);
                buy_line.setSelected(true);
                sign_iv.setSelected(true);
                sign_tv.setSelected(true);
                sign_line.setSelected(true);
                sqjy_iv.setSelected(true);
                sqjy_tv.setSelected(true);
                sqjy_line.setSelected(true);
                yjy_iv.setSelected(true);
                yjy_tv.setSelected(true);
                break;

        }
        // A null or empty log list hides the RecyclerView entirely instead of showing an empty
        // list.
        List<MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean> userAuditLogs = commissionUser.getUserAuditLogs();
        if (userAuditLogs == null || userAuditLogs.size() == 0) {
            status_rv.setVisibility(View.GONE);
        } else {
            initRv(userAuditLogs);
            // The deal's stored "sqjy" entry (kept per preparation_rule_id, dropped when 取消结佣
            // succeeds) is read only when audit logs exist. With no logs, sqjy stays null and the
            // apply button keeps working.
            sqjy = ShareUtil.GetDataAll(context, "sqjy" + commissionUser.getPreparation_rule_id());
            // A non-empty entry marks an earlier successful application; the button stays
            // clickable but greyed with dark text, and widgetClick then skips the dialog.
            if (sqjy != null && sqjy.size() != 0) {
                //已申请过结佣
                sure_bt.setBackgroundResource(R.drawable.round_rectangle_gray_bg);
                sure_bt.setTextColor(getResources().getColor(R.color.dark));
            }
        }
    }

    /**
     * Shows the audit logs as a vertical list, handing the whole list to the adapter in one call.
     */
    private void initRv(List<MyCommissionResultCode.DataBean.UserListBean.UserAuditLogsBean> userAuditLogs) {
        status_rv.setLayoutManager(new LinearLayoutManager(context));
        CommissionDetailAdapter adapter = new CommissionDetailAdapter(context);
        adapter.setList(userAuditLogs);
        status_rv.setAdapter(adapter);
    }

    /**
     * Registers this activity as the click listener for the three ids that widgetClick handles; a
     * view not registered here never reaches widgetClick.
     */
    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        cancel_bt.setOnClickListener(this);
    }

}
