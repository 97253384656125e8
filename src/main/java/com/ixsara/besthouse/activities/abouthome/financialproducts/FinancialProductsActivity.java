/*
 * Shows a list of financial products fetched from the server, and separately fetches the product
 * types and stores them in SaveCommand so that ReservationActivity can build its type chooser from
 * them. init builds the RecyclerView and adapter before starting either request, because the
 * product response writes straight into that adapter. Both requests post the same body: appid plus
 * a sign computed by MyUtils.getSign over a map holding only appid. Each response callback checks
 * for HTTP 200 and status "y" before using the data, and it posts UI work through runOnUiThread.
 * The reservation button opens ReservationActivity.
 */
package com.ixsara.besthouse.activities.abouthome.financialproducts;

import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.financialProducts.FinancialProductsAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.home.FinancialProductsCommand;
import com.ixsara.besthouse.bean.home.FinancialProductsType;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 金融产品
 */

@ViewInjectLayout(R.layout.activity_financial_products)
public class FinancialProductsActivity extends HouseActivity {

    private FrameLayout backFrameLayout;
    private Toolbar toolbar;
    private RecyclerView products_rv;
    /**
     * Created in initProductsRecycler and filled only by requestData's response.
     */
    private FinancialProductsAdapter adapter;
    private Button reservation_bt;

    @Override
    public void initView() {
        products_rv = (RecyclerView) $(R.id.products_rv);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        toolbar = (Toolbar) $(R.id.toolbar);
        reservation_bt = (Button) $(R.id.reservation_bt);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "金融产品", toolbar);
        // Must come before requestData, since that response calls setList on adapter; the two
        // requests run independently and may finish in either order.
        initProductsRecycler();
        requestData();
        financialType();
    }

    private void financialType() {
        // The sign covers only the entries put in this HashMap, so any parameter added to arrayMap
        // must also be added here to keep the two in step.
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        String sign = MyUtils.getSign(map);
        SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
        arrayMap.put("appid", Config.appid);
        arrayMap.put("sign", sign);
        HttpOK.postHttpMap(Config.financialType, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Only a 200 reply is parsed; any other code shows a toast with that code, and a
                // network failure reaches onFailure, which does nothing.
                if (response.code() == 200) {
                    String json = response.body().string().toString();
                    final FinancialProductsType code = JsonUtils.toObject(json, FinancialProductsType.class);
                    // A status other than "y" leaves SaveCommand unchanged.
                    if (code.getStatus().equals("y")) {
                        final List<FinancialProductsType.DataBean> data = code.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ReservationActivity reads this list once when it builds its
                                // grid, so opening it before this response arrives shows whatever
                                // SaveCommand held earlier, or an empty grid if that was null.
                                SaveCommand.setProducts(data);
                            }
                        });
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
        }, arrayMap);
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        String sign = MyUtils.getSign(map);
        SimpleArrayMap<String, String> arrayMap = new SimpleArrayMap<>();
        arrayMap.put("appid", Config.appid);
        arrayMap.put("sign", sign);
        HttpOK.postHttpMap(Config.FinancialProducts, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Same handling as financialType: only a 200 reply with status "y" reaches the
                // adapter.
                if (response.code() == 200) {
                    String json = response.body().string().toString();
                    final FinancialProductsCommand command = JsonUtils.toObject(json, FinancialProductsCommand.class);
                    if (command.getStatus().equals("y")) {
                        final List<FinancialProductsCommand.DataBean> data = command.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the whole list, so notifyDataSetChanged redraws every
                                // row.
                                adapter.setList(data);
                                adapter.notifyDataSetChanged();
                            }
                        });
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
        }, arrayMap);
    }

    private void initProductsRecycler() {
        products_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FinancialProductsAdapter(context);
        products_rv.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        reservation_bt.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
            case R.id.reservation_bt:
                // The reservation screen builds its type chooser from the types that financialType
                // stored.
                activityTo(ReservationActivity.class);
                break;
        }
    }
}
