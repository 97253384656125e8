/*
 * Lists the user's income and expense entries in a RecyclerView backed by
 * BalanceDetailItemAdapter. requestData posts signed appid, user_id and limit values, plus an
 * optional offset, to Config.orderList; flag 0 replaces the adapter's list and flag 1 appends to
 * it. The two parameter maps live in fields and persist between calls, so onLoadMore adds an
 * offset to them and onRefresh removes it. CommonEmptyView covers the list with loading, error or
 * no-data states.
 */
package com.ixsara.besthouse.activities.abouthome.commission;

import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.aboutmine.BalanceDetailItemAdapter;
import com.ixsara.besthouse.bean.mine.BalanceDetailResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @功能描述： 收支明细界面
 */
@ViewInjectLayout(R.layout.activity_balance_detail)
public class BalanceDetailActivity extends HouseActivity implements OnLoadMoreListener, OnRefreshListener {

    private Toolbar toolbar;
    private BalanceDetailItemAdapter adapter;
    private FrameLayout backFrameLayout;
    private SmartRefreshLayout smartRefresh;
    private CommonEmptyView emptyView;
    private RecyclerView balance_detail_rv;


    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        balance_detail_rv = $(R.id.balance_detail_rv);
        emptyView = $(R.id.common_empty);
        smartRefresh = $(R.id.balance_detail_srl);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "收支明细", toolbar);

        // Both maps are created once and kept in fields, because later calls from onLoadMore,
        // onRefresh and the empty-view retry reuse them with their accumulated keys.
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        requestData(hashMap,map,0,true);

        balance_detail_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BalanceDetailItemAdapter(context);
        balance_detail_rv.setAdapter(adapter);


    }

    public static long lastRefreshTime;
    /**
     * Counts the pages already requested; onLoadMore multiplies it by Config.limit to get the next
     * offset.
     */
    private int page = 1;
    HashMap<String,String> hashMap;
    SimpleArrayMap<String, String> map;

    /**
     * Puts appid, user_id and limit again on each call, overwriting the same keys, then signs and
     * posts. flag selects replace (0) or append (1) in the response handler, and alertShow
     * controls only the loading state of the empty view.
     */
    private void requestData(HashMap<String, String> hashMap,SimpleArrayMap<String, String> map,
                             final int flag,final boolean alertShow) {
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id",Config.user_id+"");
        hashMap.put("limit",Config.limit+"");
        // The signature covers every key hashMap holds at this moment, including any "offset" from
        // onLoadMore. hashMap never receives "sign", so an earlier signature is not folded into a
        // new one, while map's "sign" entry is overwritten on each call.
        String sign =MyUtils.getSign(hashMap);
        map.put("appid",Config.appid);
        map.put("user_id",Config.user_id+"");
        map.put("limit",Config.limit+"");
        map.put("sign",sign);

        if (alertShow){
            emptyView.setShowLoading();
        }

        HttpOK.postHttpMap(Config.orderList, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading state is hidden before the error state is shown; the error
                        // state is set even for silent requests.
                        if (alertShow){
                            emptyView.setGone();
                        }
                        emptyView.setError();
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (alertShow){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setGone();
                        }
                    });
                }
                // Any status code other than 200 switches the empty view to its error state.
                if (response.code() == 200){
                    String result = response.body().string().toString();
                    BalanceDetailResultCode code = JsonUtils.toObject(result, BalanceDetailResultCode.class);
                    try {
                        String status = code.getStatus();
                        String info = code.getInfo();

                        // A status other than "y" leaves the list as it is and only shows a toast.
                        if (status.equals("y")){
                            final List<BalanceDetailResultCode.BalanceDetail> data = code.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (flag){
                                        case 0:
                                            // On a first load, a null or empty result shows the
                                            // no-data state instead of clearing the adapter.
                                            if (data == null||data.size() == 0){
                                                emptyView.setNoData();
                                            }else {
                                                emptyView.setGone();
                                                adapter.setList(data);
                                                adapter.notifyDataSetChanged();
                                            }
                                            break;
                                        case 1:
                                            // Appends into the very list object the adapter holds,
                                            // so the adapter must already own a non-null,
                                            // modifiable list.
                                            List<BalanceDetailResultCode.BalanceDetail> oldList = adapter.getList();
                                            // A null data list adds nothing. addAll returns
                                            // false when nothing was added, and then the view is
                                            // left as is.
                                            boolean b = data != null && oldList.addAll(data);//将原有的集合和网络请求回来的集合拼接之后
                                            if (b){
                                                if (oldList == null||oldList.size() == 0){
                                                    emptyView.setNoData();
                                                }else {
                                                    emptyView.setGone();
                                                    adapter.setList(oldList);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                            break;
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
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }
            }
        }, map);

    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // Tapping the empty view repeats the request as a replacing load with the loading state
        // shown.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                requestData(hashMap,map,0,true);
            }
        });
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    /**
     * If Config.limit were 10, the first call would send offset 10 (10 × 1) and set page to 2, and
     * the next would send offset 20. page advances when the request is sent, not when its response
     * arrives.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        hashMap.put("offset",Config.limit*page+"");
        map.put("offset",Config.limit*page+"");
        requestData(hashMap,map,1,false);
        page++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts again from the first page, dropping any offset left by load-more.
        page = 1;
        hashMap.remove("offset");
        map.remove("offset");
        // flag 0 makes the response replace the list rather than append to it, and false keeps the
        // loading state off over rows already on screen.
        requestData(hashMap,map,0,false);
    }
}
