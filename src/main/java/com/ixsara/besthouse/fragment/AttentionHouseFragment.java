/*
 * Shows the houses returned by Config.attentionHouse for Config.user_id, of one kind chosen by
 * typeId: 0, 1 and 2 send status "1", "2" and "3" and fill the new-house, second-hand and rental
 * adapter. Every load goes through requestData, which fills a signing map and a request map, posts
 * them, and on the main thread replaces or appends to the adapter list according to flag: 0 for
 * first load and resume, 1 for load-more, 2 for pull-to-refresh. Paging sends offset Config.limit
 * * page, and load-more is enabled only after a full page comes back. initView must run before
 * init2, onResume and the listeners, since it finds the views and creates the parameter maps they
 * use.
 */
package com.ixsara.besthouse.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.adapter.aboutmine.AttentionEsfAdapter;
import com.ixsara.besthouse.adapter.aboutmine.AttentionXfAdapter;
import com.ixsara.besthouse.adapter.aboutmine.AttentionZfAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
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
 * 用户关注楼盘 Fragment
 */
@ViewInjectLayout(R.layout.home_push_fragment)
@SuppressLint("ValidFragment")
public class AttentionHouseFragment extends HouseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds whichever of the three adapters the last successful reply for this typeId set on it.
     */
    private RecyclerView typeContentRecyclerView;
    /**
     * Adapter for status "1" replies; its list is what click positions index and what load-more
     * appends to.
     */
    private AttentionXfAdapter xfAdapter;
    private AttentionEsfAdapter esfAdapter;
    private AttentionZfAdapter zfAdapter;
    /**
     * Shows loading, no-data and error states; clicking it reruns initData.
     */
    private CommonEmptyView emptyView;
    /**
     * Comes from the constructor, or from getActivity in initView when the fragment was created
     * without one.
     */
    private android.content.Context context;
    /**
     * Selects the list kind, 0, 1 or 2; any other value makes every load method send nothing.
     */
    private int typeId;
    private String type;
    private SmartRefreshLayout smartRefresh;
    /**
     * Holds the new-house adapter's list during load-more, which is appended to in place.
     */
    private List<AttentionXfResultCode.AttentionXf> oldList;
    /**
     * Number of pages already requested; load-more sends offset Config.limit * page and then
     * increments it.
     */
    private int page = 1;
    /**
     * newHashMap and newMap are the parameter maps last passed to requestData. Refresh, resume and
     * load-more reuse them, so an offset written by load-more stays in them until onRefresh or
     * onResume resets it.
     */
    HashMap<String, String> newHashMap;
    SimpleArrayMap<String, String> newMap;
    /**
     * Parameter maps for initData. Once initData has run, newHashMap and newMap point to these
     * same objects, so offsets later set by load-more or refresh are also present when the empty
     * view retries initData.
     */
    HashMap<String, String> hashMap;
    SimpleArrayMap<String, String> map;

    /**
     * Used when the system recreates the fragment; typeId and type then come from the arguments
     * Bundle in initView, and context from getActivity.
     */
    public AttentionHouseFragment() {

    }

    /**
     * Both hooks below return null.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public HouseFragment getFragment() {
        return null;
    }


    /**
     * Arguments arrive through fields. newInstance also keeps typeId and type in the Bundle, and
     * initView restores them and takes the context from the activity after a recreation.
     */
    @SuppressLint("ValidFragment")
    public AttentionHouseFragment(int typeId, String type, android.content.Context context) {
        this.typeId = typeId;
        this.type = type;
        this.context = context;
    }

    /**
     * typeId selects the list kind as initData maps it; type is only stored and restored, never
     * read for loading.
     */
    public static AttentionHouseFragment newInstance(int typeId, String type, android.content.Context context) {
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("type", type);
        AttentionHouseFragment fragment = new AttentionHouseFragment(typeId, type, context);
        // The Bundle keeps typeId and type so that a recreated fragment can restore them.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Adapters and their click listeners are built before the first request, because the reply
     * handler attaches an adapter to the RecyclerView and reads adapter lists.
     */
    @Override
    public void init2() {
        initSearchRecyclerView();
        initData();
    }

    //首次加载数据
    private void initData() {
        // Only the new-house case shows the loading view (alertShow true); the other two load
        // without it. An unknown typeId sends no request.
        switch (typeId) {
            //新房
            case 0:
                requestData(hashMap, map, "1", true, 0);
                break;
            //二手房
            case 1:
                requestData(hashMap, map, "2", false, 0);
                break;
            //租房
            case 2:
                requestData(hashMap, map, "3", false, 0);
                break;
        }
    }
    //关注列表适配

    private void initSearchRecyclerView() {

        // Each adapter is created once here; requestData later sets the matching one on the
        // RecyclerView on every successful reply.
        xfAdapter = new AttentionXfAdapter(context);
        esfAdapter = new AttentionEsfAdapter(context);
        zfAdapter = new AttentionZfAdapter(context);

        // 设置RecyclerView布局
        typeContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        typeContentRecyclerView.setNestedScrollingEnabled(false);

        //新房点击项
        xfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are looked up in the adapter's list, which holds every loaded page.
                List<AttentionXfResultCode.AttentionXf> list = xfAdapter.getList();
                // Passes the id as a string, the title, this fragment's name as a source tag, and
                // 0.
                HouseDetailActivity.launch(context, "" + list.get(position).getId()
                        , list.get(position).getTitle(), "AttentionHouseFragment", 0);
            }
        });
        //二手房点击项
        esfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rental items below open this same activity with the same tag_activity value;
                // only house_id differs.
                Intent intent = new Intent(context, SecondHouseDetailsActivity.class);
                List<AttentionEsfResultCode.AttentionEsf> list = esfAdapter.getList();
                intent.putExtra("house_id", list.get(position).getId());
                intent.putExtra("tag_activity", "AttentionHouse");
                startActivity(intent);
            }
        });
        //租房点击项
        zfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, SecondHouseDetailsActivity.class);
                List<AttentionZfResultCode.AttentionZf> list = zfAdapter.getList();
                intent.putExtra("house_id", list.get(position).getId());
                intent.putExtra("tag_activity", "AttentionHouse");
                startActivity(intent);
            }
        });
    }


    @Override
    public void widgetClick(View v) {
    }


    @Override
    public void initView() {
        emptyView = $(R.id.common_empty);
        typeContentRecyclerView = $(R.id.type_content_recyclerView);
        smartRefresh = $(R.id.attention_house_srl);
        Bundle args = getArguments();
        // Bundle values take precedence over constructor fields, so a recreated fragment keeps its
        // list kind.
        if (args != null && args.containsKey("typeId")) {
            typeId = args.getInt("typeId");
            type = args.getString("type");
        }
        if (context == null) {
            context = getActivity();
        }
        // Load-more stays off until a reply returns a full page.
        smartRefresh.setEnableLoadMore(false);
        // These maps must exist before onResume, onLoadMore or onRefresh touch newHashMap and
        // newMap.
        newHashMap = new HashMap<String, String>();
        newMap = new SimpleArrayMap<String, String>();
        hashMap = new HashMap<String, String>();
        map = new SimpleArrayMap<String, String>();
    }

    @Override
    public void initWidget() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // A retry from the empty view goes through initData, so it uses hashMap and map with flag
        // 0 and replaces the list.
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                initData();
            }
        });
    }

    /***
     * 联网请求数据
     *
     * @param status
     * @param alertShow
     */
    private void requestData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, String status, final boolean alertShow, final int flag) {
        // put overwrites earlier values, so reused maps keep only the latest appid, user_id,
        // status and limit, plus any offset a caller left in them.
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", Config.user_id + "");
        hashMap.put("status", status);
        hashMap.put("limit", Config.limit + "");
        // The sign covers every entry in hashMap, including offset when present; it is computed
        // before "sign" exists and only map receives it.
        String sign = MyUtils.getSign(hashMap);

        // map carries the same fields plus sign and is what postHttpMap sends.
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        map.put("status", status);
        map.put("limit", Config.limit + "");
        map.put("sign", sign);
        // Remembered so refresh, resume and load-more resend the same parameters.
        newHashMap = hashMap;
        newMap = map;
        //点击时 不出现loadding 从刷新中获取加载数据
        if (alertShow) {
            emptyView.setShowLoading();
        }
        HttpOK.postHttpMap(Config.attentionHouse, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder requestBuilder) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A fragment detached before the reply has no activity and returns without
                // touching views.
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // View changes are posted to the main thread, whichever thread delivers the
                // callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        // flag 1 ends the load-more spinner and flag 2 the refresh spinner; flag 0
                        // started neither.
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                        // The error state is shown for every flag, including a load-more over a
                        // filled list.
                        emptyView.setError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final FragmentActivity activity = getActivity();
                // Besides a detached fragment, a destroyed activity also stops handling here,
                // while onFailure checks only for null.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            emptyView.setGone();
                        }
                        // Spinners stop before the body is read and parsed, so they end even when
                        // parsing fails.
                        switch (flag) {
                            case 1:
                                smartRefresh.finishLoadMore();
                                break;
                            case 2:
                                smartRefresh.finishRefresh();
                                break;
                        }
                    }
                });
                // 连接成功
                if (response.code() == 200) {
                    // 返回字符串
                    String json = response.body().string().toString();
                    // Branches on the status sent with the request, not on anything in the reply.
                    switch (status) {
                        /***
                         * 新房详情
                         */
                        case "1":
                            AttentionXfResultCode objectXf = JsonUtils.toObject(json, AttentionXfResultCode.class);
                            // A null parse result or a null status throws inside this try and is
                            // only printed, so the list and empty view stay as they were.
                            try {
                                String status = objectXf.getStatus();
                                final String info = objectXf.getInfo();
                                // Any status other than "y" shows the reply's info as a toast and
                                // leaves the list unchanged.
                                if (status.equals("y")) {
                                    final List<AttentionXfResultCode.AttentionXf> data = objectXf.getData();
                                    // The page as received is handed to SaveCommand before
                                    // display, whatever the flag.
                                    SaveCommand.setAttentionXfList(data);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A page shorter than Config.limit means the list has
                                            // ended. For example, with a limit of 10, receiving 7
                                            // items disables load-more, and so does a null data.
                                            if (data == null || data.size() < Config.limit) {
                                                smartRefresh.setEnableLoadMore(false);
                                            } else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }
                                            // Flags 0 and 2 behave the same here: show no-data or
                                            // hide the empty view, then replace the list with this
                                            // page.
                                            switch (flag) {
                                                case 0:
                                                    if (data == null || data.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }
                                                    typeContentRecyclerView.setAdapter(xfAdapter);
                                                    xfAdapter.setList(data);
                                                    xfAdapter.notifyDataSetChanged();
                                                    break;
                                                case 1:
                                                    // The adapter's own list is appended to in place;
                                                    // the adapter is reset and redrawn only when addAll
                                                    // reports a change, so a null or empty page leaves
                                                    // both the list and the empty view untouched.
                                                    oldList = xfAdapter.getList();
                                                    boolean b = data != null && oldList.addAll(data);
                                                    if (b) {
                                                        typeContentRecyclerView.setAdapter(xfAdapter);
                                                        xfAdapter.setList(oldList);
                                                        xfAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                                case 2:
                                                    if (data == null || data.size() == 0) {
                                                        emptyView.setNoData();
                                                    } else {
                                                        emptyView.setGone();
                                                    }
                                                    typeContentRecyclerView.setAdapter(xfAdapter);
                                                    xfAdapter.setList(data);
                                                    xfAdapter.notifyDataSetChanged();
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        /***
                         * 二手房详情
                         */
                        case "2":
                            AttentionEsfResultCode objectEsf = JsonUtils.toObject(json, AttentionEsfResultCode.class);
                            try {
                                final String status = objectEsf.getStatus();
                                final String info = objectEsf.getInfo();
                                if (status.equals("y")) {
                                    final List<AttentionEsfResultCode.AttentionEsf> data = objectEsf.getData();
                                    SaveCommand.setAttentionEsfList(data);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Unlike the new-house branch, a load-more reply also
                                            // hides the empty view; no-data appears only for flags
                                            // 0 and 2 with an empty page.
                                            if (flag != 1 && (data == null || data.size() == 0)) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            // Load-more appends the page to the shown list. Other
                                            // loads replace it.
                                            if (data == null || data.size() < Config.limit) {
                                                smartRefresh.setEnableLoadMore(false);
                                            } else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }
                                            // The adapter is set again on every reply so the
                                            // RecyclerView shows this kind even if another adapter
                                            // was attached.
                                            typeContentRecyclerView.setAdapter(esfAdapter);
                                            // Load-more with a null page keeps the current list
                                            // and an empty page adds nothing; other flags replace
                                            // the list, with null if the reply had no data.
                                            if (flag == 1) {
                                                if (data != null) {
                                                    List<AttentionEsfResultCode.AttentionEsf> esfList = esfAdapter.getList();
                                                    esfList.addAll(data);
                                                    esfAdapter.setList(esfList);
                                                }
                                            } else {
                                                esfAdapter.setList(data);
                                            }
                                            esfAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        /***
                         * 租房详情
                         */
                        case "3":
                            AttentionZfResultCode objectZf = JsonUtils.toObject(json, AttentionZfResultCode.class);
                            try {
                                final String status = objectZf.getStatus();
                                final String info = objectZf.getInfo();
                                if (status.equals("y")) {
                                    final List<AttentionZfResultCode.AttentionZf> data = objectZf.getData();
                                    SaveCommand.setAttentionZfList(data);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same rules as the second-hand branch, applied to the
                                            // rental adapter.
                                            if (flag != 1 && (data == null || data.size() == 0)) {
                                                emptyView.setNoData();
                                            } else {
                                                emptyView.setGone();
                                            }
                                            // Load-more appends the page to the shown list. Other
                                            // loads replace it.
                                            if (data == null || data.size() < Config.limit) {
                                                smartRefresh.setEnableLoadMore(false);
                                            } else {
                                                smartRefresh.setEnableLoadMore(true);
                                            }
                                            typeContentRecyclerView.setAdapter(zfAdapter);
                                            if (flag == 1) {
                                                if (data != null) {
                                                    List<AttentionZfResultCode.AttentionZf> zfList = zfAdapter.getList();
                                                    zfList.addAll(data);
                                                    zfAdapter.setList(zfList);
                                                }
                                            } else {
                                                zfAdapter.setList(data);
                                            }
                                            zfAdapter.notifyDataSetChanged();

                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                } else {
                    // Any HTTP code other than 200 shows the error state; the spinners were
                    // already stopped above.
                    getActivity().runOnUiThread(new Runnable() {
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
    public void onResume() {
        super.onResume();
        // Reloads on every resume with flag 0 from the first page, reusing the last parameters
        // without showing the loading view.
        newHashMap.remove("offset");
        newMap.remove("offset");
        // page goes back to 1, so the next load-more asks for offset Config.limit.
        page = 1;
        switch (typeId) {
            //新房
            case 0:
                requestData(newHashMap, newMap, "1", false, 0);
                break;
            //二手房
            case 1:
                requestData(newHashMap, newMap, "2", false, 0);
                break;
            //租房
            case 2:
                requestData(newHashMap, newMap, "3", false, 0);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With Config.limit 10, the first load-more sends offset 10 while page is 1, then page
        // becomes 2 and the next sends 20. page advances as soon as the request is sent, whether
        // or not it succeeds.
        newHashMap.put("offset", Config.limit * page + "");
        newMap.put("offset", Config.limit * page + "");
        switch (typeId) {
            //新房
            case 0:
                requestData(newHashMap, newMap, "1", false, 1);
                break;
            //二手房
            case 1:
                requestData(newHashMap, newMap, "2", false, 1);
                break;
            //租房
            case 2:
                requestData(newHashMap, newMap, "3", false, 1);
                break;
        }
        page++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // An empty offset starts over from the first page, and page is reset to match.
        newHashMap.put("offset", "");
        newMap.put("offset", "");
        // flag 2 makes the reply replace the list and end the refresh spinner. Unlike onResume,
        // offset stays as an empty string, so it is still sent and signed.
        page = 1;
        switch (typeId) {
            //新房
            case 0:
                requestData(newHashMap, newMap, "1", false, 2);
                break;
            //二手房
            case 1:
                requestData(newHashMap, newMap, "2", false, 2);
                break;
            //租房
            case 2:
                requestData(newHashMap, newMap, "3", false, 2);
                break;
        }
    }
}
