/*
 * Shows one customer's details and lets the user edit, call or delete that customer. The customer
 * is taken from the list held in SaveCommand, at the index passed in the "key" extra. init reads
 * that index and fills the header text views and a two-column grid of label/value rows; it needs
 * the bindings made by initView to exist before it runs. widgetClick routes the back, edit, call
 * and delete clicks. The fields phone, customer_name and id are set while the details are filled
 * and are later read by the call and delete dialogs, so those actions act on whichever customer
 * was loaded.
 */
package com.ixsara.besthouse.activities.aboutcustomer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerDetailAdapter;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerDetailBean;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerFollowAdapter;
import com.ixsara.besthouse.adapter.aboutcustomer.CustomerFollowBean;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.customer.customerResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MPermissionUtils;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.MenDianDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 客户详情
 */
@ViewInjectLayout(R.layout.activity_customer_detail)
public class CustomerDetailActivity extends HouseActivity {

    /**
     * Group title and name of the logged-in user, read from SaveCommand.getUserData() and appended
     * to the follow line; both stay empty until the details load.
     */
    private String groupTitle = "", name = "";
    private FrameLayout backFrameLayout;

    private RecyclerView customer_detail_recyclerView, customer_follow_recyclerView;
    /**
     * Index into SaveCommand's customer list, read from the "key" extra; it alone selects which
     * customer is shown.
     */
    private int prosition;
    private TextView level_tv, houseType_tv;
    private Toolbar toolbar;
    private TextView delete;
    private TextView userName_tv, userName_tv2;
    private TextView wantArea_tv;
    private RelativeLayout call_relative;
    /**
     * Number dialed by the call action, taken from getTel, while the number displayed in
     * userNumber_tv comes from getCustomer_tel, so the two can differ.
     */
    private String phone;
    private FrameLayout edit_fl;
    private TextView userNumber_tv;
    private String customer_name;
    /**
     * Server id of the shown customer; it is sent as "id" in the delete request and passed to the
     * edit screen as "userId". It stays 0 if the looked-up entry is null.
     */
    private int id;
    private TextView follow_time, follow_info;
    /**
     * Source text of the customer, shown in follow_info.
     */
    private String follow;

    /**
     * Dispatches clicks by view id for the four views registered in initWidget; any other id falls
     * through the switch and does nothing.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;

            case R.id.edit_fl:
                // The edit screen receives the customer's server id under "userId", not the list
                // index this screen was opened with.
                Intent i = new Intent(context, AddCustomerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("userId", id);
                i.putExtras(bundle);
                // The same bundle is passed both as extras and as the options argument; this
                // screen then finishes, so leaving the edit screen does not return here.
                startActivity(i,bundle);
                finish();
                break;

            case R.id.call_relative://拨打电话


                // The dialog is shown before its texts and buttons are set; the button listeners
                // capture dialog1 so each of them can close it.
                MenDianDialog dialog1 = new MenDianDialog(CustomerDetailActivity.this);
                dialog1.show();
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setTitleText("拨打电话");
                // Name and number are joined with no separator, e.g. a customer "Li" with number
                // "138" gives "是否联系:Li138".
                dialog1.setINfoText("是否联系:" + customer_name + phone);
                dialog1.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 ties the CALL_PHONE result to this listener. When
                        // granted, the call starts at once with ACTION_CALL, which needs that
                        // permission, and only then is the dialog closed; on denial the dialog
                        // stays open and a tips dialog is shown instead.
                        MPermissionUtils.requestPermissionsResult(CustomerDetailActivity.this,
                                1,
                                new String[]{Manifest.permission.CALL_PHONE},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                        dialog1.dismiss();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(CustomerDetailActivity.this);
                                    }
                                });

                    }
                });
                break;
            case R.id.delete:
                MenDianDialog dialog2 = new MenDianDialog(CustomerDetailActivity.this);
                dialog2.show();
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.setTitleText("确认删除");
                dialog2.setINfoText("是否确认删除？");
                dialog2.setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sign is computed over appid and id only, and the posted map carries
                        // exactly those two pairs plus the sign, so both maps must hold the same
                        // values for the server to accept it.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("appid", Config.appid);
                        params.put("id", id + "");
                        String s = MyUtils.getSign(params);


                        SimpleArrayMap<String, String> lmap = new SimpleArrayMap<>();
                        lmap.put("appid", Config.appid);
                        lmap.put("id", id + "");
                        lmap.put("sign", s);

                        // The wait dialog is shown before the post and is closed in both callbacks
                        // through runOnUiThread, because the callbacks may arrive on a worker
                        // thread.
                        AlertDialogWait.showWait(context, "删除中...");
                        HttpOK.postHttpMap(Config.delCstomer, new HttpOK.HttpOkCallback() {
                            @Override
                            public void setHeader(Request.Builder header) {

                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogWait.dismiss();
                                        ToastUtil.showToast(context, "网络请求失败，请检查！");

                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogWait.dismiss();

                                    }
                                });

                                // Only HTTP 200 is parsed; any other code is shown to the user as
                                // "服务器响应" followed by the number, e.g. "服务器响应500".
                                if (response.code() == 200) {
                                    // The response body can be read only once, so it is kept in
                                    // str before parsing.
                                    String str = response.body().string().toString();
                                    customerResultCode customerResultCode = JsonUtils.toObject(str, customerResultCode.class);


                                    // A null parse result or a null status throws inside this try
                                    // and lands in the catch, which only prints the trace, so that
                                    // case shows no toast.
                                    try {
                                        String status = customerResultCode.getStatus();
                                        customerResultCode.getInfo();
                                        // Only the exact status "y" counts as success; success
                                        // shows a toast and closes this screen, any other status
                                        // shows "删除失败" and keeps it open.
                                        if (status.equals("y")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(context, "删除成功");
                                                }
                                            });

                                            finish();

                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(context, "删除失败");

                                                }
                                            });

                                        }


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
                        }, lmap);
                    }
                });
                break;
        }


    }

    /**
     * Binds every view field by id; init and initWidget use these fields, so they must be set
     * first.
     */
    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        delete = $(R.id.delete);
        customer_detail_recyclerView = $(R.id.customer_detail_recyclerView);
        customer_follow_recyclerView = $(R.id.customer_follow_recyclerView);
        edit_fl = $(R.id.edit_fl);
        backFrameLayout = $(R.id.back_frameLayout);
        wantArea_tv = $(R.id.wantArea_tv);
        level_tv = $(R.id.level_tv);
        houseType_tv = $(R.id.houseType_tv);
        userName_tv = $(R.id.userName_tv);
        userName_tv2 = $(R.id.userName_tv2);
        userNumber_tv = $(R.id.userNumber_tv);
        call_relative = $(R.id.call_relative);
        follow_info = $(R.id.follow_info);
        follow_time = $(R.id.follow_time);
    }

    @Override
    public void init() {
        //添加传过来的参数
        prosition = getIntent().getExtras().getInt("key");
        ToolbarHelper.addMiddleTitle(context, "客户详情", toolbar);
        delete.setVisibility(View.VISIBLE);
        initCustomerDetailRecyclerView(prosition);
    }

    /**
     * 初始化客户跟进记录
     */
    private void initCustomerFollowRecyclerView() {
        CustomerFollowAdapter adapter = new CustomerFollowAdapter(context);
        customer_follow_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<CustomerFollowBean> list = new ArrayList<>();
        list.add(new CustomerFollowBean("2018-04-11 09:55:55 ", "独立经纪人", "张三", "报备带看"));
        list.add(new CustomerFollowBean("2018-04-11 09:55:55 ", "独立经纪人", "张三", "录入客户"));
        adapter.setList(list);
        customer_follow_recyclerView.setAdapter(adapter);
        customer_follow_recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化客户详情
     */
    private void initCustomerDetailRecyclerView(int prosition) {
        // The lookup is by position, so the index must match the list SaveCommand currently holds;
        // an index out of range throws.
        customerResultCode.data.CustomerCommand customerCommand = SaveCommand.getCustomerCommandList().get(prosition);
        if (customerCommand != null) {
            //取出来电话
            phone = customerCommand.getTel();
            customer_name = customerCommand.getCustomer_name();
            id = customerCommand.getId();
            follow = customerCommand.getSource();
            //取出来意向

            String type = customerCommand.getType();

            // The tag colours are chosen only for a non-empty type; the three known values each
            // pick a background and text colour, and any other value keeps the layout's defaults.
            if (!StringUtil.isEmpty(type)) {
                switch (type) {
                    case "新房":
                        houseType_tv.setBackgroundColor(Color.parseColor("#200db6e0"));
                        houseType_tv.setTextColor(context.getResources().getColor(com.elvotec.zona.commponent.R.color.blue));

                        break;
                    case "二手房":
                        houseType_tv.setBackgroundColor(Color.parseColor("#2020cf94"));
                        houseType_tv.setTextColor(context.getResources().getColor(com.elvotec.zona.commponent.R.color.green));
                        break;
                    case "租房":
                        houseType_tv.setBackgroundColor(Color.parseColor("#20f35d14"));
                        houseType_tv.setTextColor(context.getResources().getColor(R.color.orange1));
                        break;
                }
            }


            // Appending "" turns a null name into the text "null" instead of passing null to
            // setText; the same holds for the other text fields below.
            userName_tv.setText(customer_name + "");

            userName_tv2.setText(customer_name + "");
            wantArea_tv.setText(customerCommand.getRegion() + "");
            level_tv.setText(customerCommand.getGrade() + "");
            // The grade uses the same three colour pairs as the house type, matched on the exact
            // grade labels; an unknown grade keeps the default colours.
            if (!StringUtil.isEmpty(customerCommand.getGrade())) {
                switch (customerCommand.getGrade()) {
                    case "A级(重要)":

                        level_tv.setBackgroundColor(Color.parseColor("#200db6e0"));
                        level_tv.setTextColor(context.getResources().getColor(com.elvotec.zona.commponent.R.color.blue));
                        break;
                    case "B级(一般)":

                        level_tv.setBackgroundColor(Color.parseColor("#2020cf94"));
                        level_tv.setTextColor(context.getResources().getColor(com.elvotec.zona.commponent.R.color.green));
                        break;
                    case "C级(低价值)":
                        level_tv.setBackgroundColor(Color.parseColor("#20f35d14"));
                        level_tv.setTextColor(context.getResources().getColor(R.color.orange1));
                        break;
                }
            }
            houseType_tv.setText(type + "");

            userNumber_tv.setText(customerCommand.getCustomer_tel() + "");

            follow_info.setText(follow + "");
            // SaveCommand.getUserData() must already be set; the line reads time, group title and
            // user name separated by single spaces.
            groupTitle = SaveCommand.getUserData().getGroupTitle();
            name = SaveCommand.getUserData().getName();
            follow_time.setText(customerCommand.getTime() + " " + groupTitle + " " + name);


            // With two columns, the seven rows added below fill four grid rows, the last one
            // holding a single cell.
            customer_detail_recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            CustomerDetailAdapter adapter = new CustomerDetailAdapter(context);
            List<CustomerDetailBean> list = new ArrayList<>();

            //处理数据

            String[] budget = customerCommand.getBudget().split("-");
            // The budget must contain "-"; each side then drops its decimal part and gains "万",
            // e.g. "50.00-80.00" becomes "50万-80万". Without "-", budget[1] throws.
            String[] split = budget[0].split("\\.");
            String[] split1 = budget[1].split("\\.");
            String budget1 = split[0] + "万-" + split1[0] + "万";

            // The area is split the same way but keeps any decimals, e.g. "80-120" becomes
            // "80㎡-120㎡"; it also needs a "-".
            String[] area = customerCommand.getArea().split("-");
            String area1 = area[0] + "㎡-" + area[1] + "㎡";


            // Rows appear in the order added: number, budget, area, layout, orientation, property
            // type and renovation.
            list.add(new CustomerDetailBean("客户编号", customerCommand.getNumber() + ""));
            list.add(new CustomerDetailBean("购房预算", budget1 + ""));
            list.add(new CustomerDetailBean("意向面积", area1 + ""));
            list.add(new CustomerDetailBean("意向户型", customerCommand.getLayout() + ""));
            list.add(new CustomerDetailBean("房屋朝向", customerCommand.getOrientation() + ""));
            list.add(new CustomerDetailBean("物业类型", customerCommand.getProperty_type() + ""));
            list.add(new CustomerDetailBean("装修要求", customerCommand.getRenovate() + ""));

            adapter.setList(list);
            customer_detail_recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Registers this activity as the click listener for the four views that widgetClick switches
     * on.
     */
    @Override
    public void initWidget() {
        edit_fl.setOnClickListener(this);
        backFrameLayout.setOnClickListener(this);
        call_relative.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
