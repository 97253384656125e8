/*
 * Shows one agent's commission figures for one business type in three round progress views, plus a
 * paged list of user rows loaded from Config.myCommission. typeId 0, 1 and 2 select request type
 * 1, 2 and 3, and every request goes through requestData with flag 0 for a first-page load
 * (initData, retry, onResume), 1 for load-more and 2 for pull-to-refresh. The shared hashMap and
 * map carry the request parameters: hashMap is used only to compute the signature, while map also
 * carries the sign and is passed to HttpOK.postHttpMap. Reply handling posts UI work to the
 * activity, ends the SmartRefreshLayout state, fills the round views, replaces or appends the
 * adapter list and stores that list through a per-type SaveCommand setter. initView must run
 * before init2, because init2 uses the views that initView looks up.
 */
package com.ixsara.besthouse.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.commission.CommissionDetailActivity;
import com.ixsara.besthouse.adapter.aboutmine.CommissionItemAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.MyCommissionResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.ixsara.besthouse.view.MyRoundProcess;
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
 * Lint flags fragments that have non-default constructors, and this annotation silences that
 * warning for the three-argument constructor below.
 */
@SuppressLint("ValidFragment")
@ViewInjectLayout(R.layout.mine_commission_fragment)
public class CommissionFragment extends HouseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Selects the business type. Values 0, 1 and 2 map to request type 1, 2 and 3 in every switch
     * here, and any other value sends no request at all.
     */
    private int typeId;
    private String type;
    private RecyclerView commission_recyclerView;
    /**
     * View 1 shows the achievement price, view 2 the order count and view 3 the achievement
     * receipts price. Each gets an animated value through runAnimate and a text label through
     * setText.
     */
    private MyRoundProcess my_round_process1, my_round_process2, my_round_process3;
    /**
     * Moves between loading, error, no-data and gone states. A tap on it re-runs initData through
     * the click set in initWidget.
     */
    private CommonEmptyView emptyView;
    private SmartRefreshLayout smartRefresh;

    /**
     * Counts the pages already requested. The next load-more sends offset Config.limit * page.
     * onResume and onRefresh reset it to 1.
     */
    private int page = 1;

    /**
     * Android needs a public no-argument constructor to re-create a fragment. When this one is
     * used, onCreate takes typeId and type from the arguments and context from getActivity().
     */
    public CommissionFragment() {

    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public HouseFragment getFragment() {
        return null;
    }

    /**
     * The Context passed here is kept only in the field and is never put in the Bundle. After
     * re-creation it is therefore null until onCreate falls back to getActivity().
     */
    public CommissionFragment(int id, String type, Context context) {
        this.typeId = id;
        this.type = type;
        this.context = context;
    }

    /**
     * Used for the layout manager, the adapter, the detail Intent and the toasts. It must be set
     * before init2 runs.
     */
    private Context context;

    /**
     * The Bundle carries id and type so that a re-created fragment can restore them.
     */
    public static CommissionFragment newInstance(int id, String type, Context context) {
        Bundle args = new Bundle();
        args.putInt("typeId", id);
        args.putString("type", type);

        CommissionFragment fragment = new CommissionFragment(id, type, context);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Values in the arguments override the constructor values whenever the "typeId" key is
        // present. A fragment built by newInstance therefore keeps the same id and type after
        // re-creation.
        Bundle args = getArguments();
        if (args != null && args.containsKey("typeId")) {
            typeId = args.getInt("typeId");
            type = args.getString("type");
        }
        // Covers a fragment built through the no-argument constructor, where no Context was ever
        // given.
        if (context == null)
            context = getActivity();
        super.onCreate(savedInstanceState);
    }

    /**
     * These two maps are reused by every request. Once onLoadMore puts "offset" into them, that
     * key stays until a resume or refresh removes it.
     */
    HashMap<String, String> hashMap;
    SimpleArrayMap<String, String> map;

    @Override
    public void init2() {
        // The maps are created only here, so onResume, onLoadMore and onRefresh, which put into or
        // remove from them, depend on init2 having run first.
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        // The adapter is created before the first request, so it already exists when the
        // asynchronous reply calls setList on it.
        initCommissionRecyclerView();
        initData();
    }

    private void initData() {
        // Only typeId 0 passes alertShow true, so only that type shows the loading state on the
        // first load or on a retry from the empty view.
        switch (typeId) {
            case 0://新房业绩
                requestData(hashMap, map, 1, 0, true);
                break;
            case 1://二手房业绩
                requestData(hashMap, map, 2, 0, false);
                break;
            case 2://租赁业绩
                requestData(hashMap, map, 3, 0, false);
                break;
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    private CommissionItemAdapter adapter;

    private void initCommissionRecyclerView() {
        commission_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommissionItemAdapter(context);
        commission_recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the list, so it does not take part in nested scroll
        // handling with its parent.
        commission_recyclerView.setNestedScrollingEnabled(false);
        // Only position and typeId go to the detail screen. The list handed to adapter.setList is
        // the same one stored through SaveCommand for that type, so a position from the adapter
        // indexes both lists.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, CommissionDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
            }
        });
    }


    /**
     * Sends one request. type is the server type 1 to 3, flag picks how the reply is applied (0
     * first load, 1 append, 2 refresh) and alertShow toggles the loading view. For example,
     * onLoadMore with typeId 1 calls this with type 2 and flag 1.
     */
    private void requestData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, int type, final int flag, final boolean alertShow) {
        // These puts overwrite the keys from the previous call, so the maps hold one value per
        // key. Any "offset" added earlier by onLoadMore stays in the maps and is covered by the
        // sign.
        hashMap.put("appid", Config.appid);
        hashMap.put("user_id", Config.user_id + "");
        hashMap.put("limit", Config.limit + "");
        hashMap.put("type", type + "");
        // The sign is computed before "sign" is added anywhere, and hashMap itself never holds
        // "sign".
        String sign = MyUtils.getSign(hashMap);
        // map repeats the same four values. offset, when present, was put into both maps by
        // onLoadMore, so the sent parameters are exactly those the sign was computed over, plus
        // sign itself.
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        map.put("limit", Config.limit + "");
        map.put("type", type + "");
        map.put("sign", sign);
        // Otherwise the empty view keeps its current state while the request runs.
        if (alertShow)
            emptyView.setShowLoading();
        HttpOK.postHttpMap(Config.myCommission, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // When the fragment is detached or its activity is destroyed, nothing runs, and
                // that includes finishing a pending load-more or refresh.
                if (getActivity() == null || getActivity().isDestroyed())
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading state is hidden first, then the error state is shown. The
                        // error state appears for every flag, including a failed load-more.
                        if (alertShow)
                            emptyView.setGone();
                        emptyView.setError();
                        // A flag 0 request is not started from smartRefresh, so there is no
                        // load-more or refresh animation to finish for it.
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
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The same detachment guard as in onFailure. It is checked once here, before any
                // of the later posts.
                if (getActivity() == null || getActivity().isDestroyed())
                    return;
                // This runnable ends loading and the refresh state before the body is read. It
                // therefore runs for every status code, and the result switch below does not
                // repeat it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow)
                            emptyView.setGone();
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
                // Only HTTP 200 is parsed. Any other code leaves the list and round views as they
                // were and shows the error state.
                if (response.code() == 200) {
                    // The body is read once into a String. toString() on a String returns the same
                    // String.
                    String result = response.body().string().toString();

                    // The switch is on the request type 1 to 3, not on typeId.
                    switch (type) {
                        case 1://新房业绩
                            // If parsing yields null, or the status is null, calling getStatus or
                            // equals throws inside the try and is only logged. The screen then
                            // stays as the earlier runnable left it.
                            MyCommissionResultCode resultCode1 = JsonUtils.toObject(result, MyCommissionResultCode.class);
                            try {
                                final String status = resultCode1.getStatus();
                                final String info = resultCode1.getInfo();
                                // "y" is the only success status. Any other status shows the
                                // server's info text as a toast and leaves the data unchanged.
                                if (status.equals("y")) {
                                    final MyCommissionResultCode.DataBean data = resultCode1.getData();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The scaling depends on the length of
                                            // String.valueOf(value), not on its size. When that
                                            // string has five or more characters, the value is
                                            // divided by 10000 and labelled 万. Otherwise the label
                                            // shows the raw value with 元. For example, a value
                                            // whose string is "25000" takes the 万 branch, and one
                                            // whose string is "800" takes the 元 branch.
                                            my_round_process1.runAnimate(String.valueOf(data.getAchievementPrice()).length() >= 5 ? (float)(data.getAchievementPrice()/10000) : data.getAchievementPrice()/100);
                                            my_round_process1.setText(String.valueOf(data.getAchievementPrice()).length() >= 5 ? data.getAchievementPrice()/10000 + "万" : data.getAchievementPrice() + "元");
                                            // The order count is animated and shown unscaled, with
                                            // a 单 suffix.
                                            my_round_process2.runAnimate(data.getOrderCount());
                                            my_round_process2.setText(data.getOrderCount() + "单");
                                            // Receipts use the same five-character rule as the
                                            // price for both the animated value and the label.
                                            my_round_process3.runAnimate(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? (float)(data.getAchievementReceiptsPrice()/10000) : data.getAchievementReceiptsPrice());
                                            my_round_process3.setText(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice()/10000 + "万" : data.getAchievementReceiptsPrice() + "元");

                                            List<MyCommissionResultCode.DataBean.UserListBean> userList = data.getUserList();
                                            // A page shorter than Config.limit means there is
                                            // nothing more to load, so load-more is turned off.
                                            // With limit 10, a 7-item reply disables it and a
                                            // 10-item reply keeps it on.
                                            if (userList == null || userList.size() < Config.limit)
                                                smartRefresh.setEnableLoadMore(false);
                                            else
                                                smartRefresh.setEnableLoadMore(true);
                                            // Flags 0 and 2 replace the whole list, and flag 1
                                            // appends to it. Any other flag leaves the list and
                                            // SaveCommand untouched.
                                            switch (flag) {
                                                case 0:
                                                    // The no-data state depends only on this reply. The
                                                    // adapter still receives the null or empty list,
                                                    // which clears the rows.
                                                    if (userList == null || userList.size() == 0)
                                                        emptyView.setNoData();
                                                    else
                                                        emptyView.setGone();
                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    // This keeps the first-type copy in SaveCommand the
                                                    // same as the adapter's list.
                                                    SaveCommand.setCommissionUserXfList(userList);
                                                    break;
                                                case 1:
                                                    // oldList is the adapter's current list. It is
                                                    // extended in place and then handed back with
                                                    // setList.
                                                    List<MyCommissionResultCode.DataBean.UserListBean> oldList = adapter.getList();
                                                    // addAll returns false for an empty page, so an
                                                    // empty or missing page changes neither the adapter
                                                    // nor SaveCommand for this type.
                                                    if (userList != null && oldList.addAll(userList)) {
                                                        adapter.setList(oldList);
                                                        adapter.notifyDataSetChanged();
                                                        SaveCommand.setCommissionUserXfList(oldList);
                                                    }
                                                    break;
                                                case 2:
                                                    if (userList == null || userList.size() == 0)
                                                        emptyView.setNoData();
                                                    else
                                                        emptyView.setGone();
                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserXfList(userList);
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    // info is captured as final above so the runnable can read it
                                    // after this method returns.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(context, info);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A parsing or status failure only logs here. It shows neither the
                                // error state nor a toast.
                                e.printStackTrace();
                            }

                            break;
                        case 2://二手房业绩
                            // The same flow as type 1, but the lists are stored through the Esf
                            // setters of SaveCommand.
                            MyCommissionResultCode resultCode2 = JsonUtils.toObject(result, MyCommissionResultCode.class);
                            try {
                                final String status = resultCode2.getStatus();
                                final String info = resultCode2.getInfo();
                                if (status.equals("y")) {
                                    final MyCommissionResultCode.DataBean data = resultCode2.getData();

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            my_round_process1.runAnimate(String.valueOf(data.getAchievementPrice()).length() >= 5 ? (float)(data.getAchievementPrice()/1000) : data.getAchievementPrice()/100);
                                            my_round_process1.setText(String.valueOf(data.getAchievementPrice()).length() >= 5 ? data.getAchievementPrice()/10000 + "万" : data.getAchievementPrice() + "元");
                                            my_round_process2.runAnimate(data.getOrderCount());
                                            my_round_process2.setText(data.getOrderCount() + "单");
                                            my_round_process3.runAnimate(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? (float)(data.getAchievementReceiptsPrice()/10000) : data.getAchievementReceiptsPrice());
                                            my_round_process3.setText(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice()/10000 + "万" : data.getAchievementReceiptsPrice() + "元");

                                            List<MyCommissionResultCode.DataBean.UserListBean> userList = data.getUserList();
                                            if (userList == null || userList.size() < Config.limit)
                                                smartRefresh.setEnableLoadMore(false);
                                            else
                                                smartRefresh.setEnableLoadMore(true);

                                            switch (flag) {
                                                case 0:
                                                    if (userList==null || userList.size()==0)
                                                        emptyView.setNoData();
                                                    else
                                                        emptyView.setGone();
                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserEsfList(userList);
                                                    break;
                                                case 1:
                                                    List<MyCommissionResultCode.DataBean.UserListBean> oldList = adapter.getList();
                                                    // Here the list is stored unconditionally,
                                                    // even when the page is empty or missing.
                                                    if (userList != null)
                                                        oldList.addAll(userList);
                                                    adapter.setList(oldList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserEsfList(oldList);
                                                    break;
                                                case 2:
                                                    if (userList==null || userList.size()==0)
                                                        emptyView.setNoData();
                                                    else
                                                        emptyView.setGone();
                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserEsfList(userList);
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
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
                        case 3://租赁业绩
                            // The same flow again for type 3, with the lists stored through the Zf
                            // setters of SaveCommand.
                            MyCommissionResultCode resultCode3 = JsonUtils.toObject(result, MyCommissionResultCode.class);
                            try {
                                final String status = resultCode3.getStatus();
                                final String info = resultCode3.getInfo();
                                if (status.equals("y")) {
                                    final MyCommissionResultCode.DataBean data = resultCode3.getData();

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            my_round_process1.runAnimate(String.valueOf(data.getAchievementPrice()).length() >= 5 ? (float)(data.getAchievementPrice()/1000) : data.getAchievementPrice()/100);
                                            my_round_process1.setText(String.valueOf(data.getAchievementPrice()).length() >= 5 ? data.getAchievementPrice()/10000 + "万" : data.getAchievementPrice() + "元");
                                            my_round_process2.runAnimate(data.getOrderCount());
                                            my_round_process2.setText(data.getOrderCount() + "单");
                                            my_round_process3.runAnimate(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? (float)(data.getAchievementReceiptsPrice()/1000) : data.getAchievementReceiptsPrice()/100);
                                            my_round_process3.setText(String.valueOf(data.getAchievementReceiptsPrice()).length() >= 5 ? data.getAchievementReceiptsPrice()/10000 + "万" : data.getAchievementReceiptsPrice() + "元");

                                            List<MyCommissionResultCode.DataBean.UserListBean> userList = data.getUserList();
                                            if (userList == null || userList.size() < Config.limit)
                                                smartRefresh.setEnableLoadMore(false);
                                            else
                                                smartRefresh.setEnableLoadMore(true);

                                            switch (flag) {
                                                case 0:
                                                    if (userList==null || userList.size()==0)
                                                        emptyView.setNoData();
                                                    else
                                                        emptyView.setGone();
                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserZfList(userList);
                                                    break;
                                                case 1:
                                                    List<MyCommissionResultCode.DataBean.UserListBean> oldList = adapter.getList();
                                                    if (userList != null)
                                                        oldList.addAll(userList);
                                                    adapter.setList(oldList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserZfList(oldList);
                                                    break;
                                                case 2:
                                                    if (userList==null || userList.size()==0)
                                                        emptyView.setNoData();
                                                    else
                                                        emptyView.setGone();
                                                    adapter.setList(userList);
                                                    adapter.notifyDataSetChanged();
                                                    SaveCommand.setCommissionUserZfList(userList);
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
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
                    // No detachment check is repeated before this post.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setError();
                        }
                    });
                }
            }
        },map);
    }

    @Override
    public void initWidget() {
        // This fragment handles both gestures itself. Each gesture sends a request whose reply
        // ends the gesture through the flag switch in requestData.
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);
        // A retry calls initData with flag 0, so it replaces the list. It does not reset page or
        // remove "offset".
        emptyView.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                initData();
            }
        });
    }

    @Override
    public void initView() {
        commission_recyclerView = $(R.id.commission_recyclerView);
        my_round_process1 = $(R.id.my_round_process1);
        my_round_process2 = $(R.id.my_round_process2);
        my_round_process3 = $(R.id.my_round_process3);
        emptyView = $(R.id.common_empty);
        smartRefresh = $(R.id.commission_srl);
        // Load-more stays off until a reply brings a full page of Config.limit rows.
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView assigned these views.
        // cancelAnimate stops any running animation on them.
        if (my_round_process1 != null)
            my_round_process1.cancelAnimate();
        if (my_round_process2 != null)
            my_round_process2.cancelAnimate();
        if (my_round_process3 != null)
            my_round_process3.cancelAnimate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page with flag 0 and alertShow false. The list is replaced
        // without showing the loading state, and paging starts over.
        page = 1;
        // "offset" is removed from both maps together, so the sign and the sent parameters stay in
        // step.
        hashMap.remove("offset");
        map.remove("offset");
        switch (typeId) {
            case 0://新房业绩
                requestData(hashMap, map, 1, 0, false);
                break;
            case 1://二手房业绩
                requestData(hashMap, map, 2, 0, false);
                break;
            case 2://租赁业绩
                requestData(hashMap, map, 3, 0, false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With page 1 and Config.limit 10, the first load-more sends offset 10. page then becomes
        // 2, so the next load-more sends offset 20. The same value goes into both maps so that it
        // is signed and sent.
        hashMap.put("offset", Config.limit*page+"");
        map.put("offset", Config.limit*page+"");
        switch (typeId) {
            case 0://新房业绩
                requestData(hashMap, map, 1, 1, false);
                break;
            case 1://二手房业绩
                requestData(hashMap, map, 2, 1, false);
                break;
            case 2://租赁业绩
                requestData(hashMap, map, 3, 1, false);
                break;
        }
        // page is incremented right after the request is sent. The reply's size check compares
        // against one page, Config.limit.
        page++;
    }

    /**
     * Pull-to-refresh resets page and removes "offset" from the maps, then sends flag 2 for the
     * first page.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        hashMap.remove("offset");
        map.remove("offset");
        switch (typeId) {
            case 0://新房业绩
                requestData(hashMap, map, 1, 2, false);
                break;
            case 1://二手房业绩
                requestData(hashMap, map, 2, 2, false);
                break;
            case 2://租赁业绩
                requestData(hashMap, map, 3, 2, false);
                break;
        }
    }


}
