/*
 * Shows search results for the title passed in the intent, one page at a time, from the search
 * endpoint. init reads the title and type, then requestData posts a signed form; the reply is
 * parsed in the HTTP callback and each view change is posted with runOnUiThread. Type 1 fills the
 * new-house adapter, and types 2 and 3 fill the second-hand adapter. The same two maps are reused
 * for every request, so once a load-more sets offset it stays in them, and page counts the pages
 * asked for so far.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.example.mylibrary.AlertDialog.AlertDialogWait;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.activities.details.SecondHouseDetailsActivity;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.home.SearchDetailEsfAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.SearchDetailXfAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListEzf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListXf;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.elvotec.zona.commponent.views.CommonEmptyView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_search_detail)
public class SearchDetailActivity extends HouseActivity {
    private RecyclerView search_detail_list_rv;
    private CommonEmptyView empty;
    private XRefreshView xrefresh;
    private String title;
    /**
     * Starts at 1 because the first load sends no offset. If Config.limit were 10, the first
     * load-more sends offset 10 and page becomes 2, and the next sends offset 20.
     */
    private int page = 1;
    private SearchDetailXfAdapter adapter;
    private SearchDetailEsfAdapter ezfAdapter;
    /**
     * Holds only the latest page from the server and is replaced on each success; the adapter
     * holds the rows built up so far.
     */
    private List<SearchListXf.DataBean> xfDataList;
    private List<SearchListEzf.DataBean> ezfDataList;
    /**
     * Holds only the fields that are signed. Keys stay across calls, so an offset set by one
     * load-more remains until the next one overwrites it.
     */
    private HashMap<String, String> hashMap;
    /**
     * The form body that is actually posted: every field of hashMap plus sign.
     */
    private SimpleArrayMap<String, String> map;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        search_detail_list_rv = $(R.id.search_detail_list_rv);
        empty=$(R.id.empty);
        xrefresh = $(R.id.xrefresh);
        // Only pull-up loading is enabled, and nothing shown here resets page, so the list only
        // grows during this screen.
        xrefresh.setPullLoadEnable(true);
        xrefresh.setPullRefreshEnable(false);
        xrefresh.setPinnedContent(true);
        search_detail_list_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchDetailXfAdapter(context);
        ezfAdapter = new SearchDetailEsfAdapter(context);
        // The new-house adapter is attached first; a first second-hand reply swaps in ezfAdapter.
        search_detail_list_rv.setAdapter(adapter);
    }

    @Override
    public void init() {
        xfDataList = new ArrayList<>();
        ezfDataList = new ArrayList<>();
        hashMap = new HashMap<>();
        map = new SimpleArrayMap<>();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Defaults to 1, the new-house listing. Each load-more reads the same extra again, so
        // every request uses one type.
        int type = intent.getIntExtra("type", 1);
        // flag 0 marks the first load: it shows the wait dialog and replaces the list instead of
        // appending to it.
        requestData(hashMap, map, true, type, 0);
    }

    @Override
    public void initWidget() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped row opens its own building.
                HouseDetailActivity.launch(context,adapter.getList().get(position).getId()+"",adapter.getList().get(position).getTitle(),"SearchDetailActivity",0);
            }
        });

        ezfAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // The tapped row opens its own house's second-hand detail.
                Intent i=new Intent(getApplicationContext(), SecondHouseDetailsActivity.class);
                i.putExtra("house_id",ezfAdapter.getList().get(position).getId());
                // Passes this screen's name, as the new-house launch above does.
                i.putExtra("tag_activity","SearchDetailActivity");
                startActivity(i);
            }
        });

        xrefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // The offset is limit times the pages loaded; a failed load-more steps page back.
                hashMap.put("offset", Config.limit * page + "");
                map.put("offset", Config.limit * page + "");
                requestData(hashMap, map, false, getIntent().getIntExtra("type", 1), 1);
                // page goes up only after the request is issued, so the offset above uses the old
                // count. onFailure's decrement undoes this step so the same offset is asked for
                // next time.
                page++;
            }
        });
    }


    /**
     * Adds the fixed fields to both maps, signs hashMap, posts map to Config.search, and routes
     * the reply by type and flag. alertShow controls the wait dialog in both callbacks; flag 0
     * replaces the list, and flag 1 appends to it and stops the load-more footer.
     */
    private void requestData(HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, boolean alertShow, final int type, final int flag) {
        hashMap.put("appid", Config.appid);
        hashMap.put("type", "" + type);
        hashMap.put("searchValue", "" + title);
        hashMap.put("limit", "" + Config.limit);
        // The signature is computed over the request fields (and a load-more's offset) before
        // "sign" exists, so the sign never covers itself. The map below must carry exactly these
        // same values plus the sign, or the server's check will not match.
        String sign = MyUtils.getSign(hashMap);

        map.put("appid", Config.appid);
        map.put("type", "" + type);
        map.put("searchValue", "" + title);
        map.put("limit", "" + Config.limit);
        map.put("sign", sign);
        // Only the first load shows the blocking wait dialog; the same flag decides whether it is
        // dismissed later.
        if (alertShow) {
            AlertDialogWait.showWait(context, "加载中...");
        }
        HttpOK.postHttpMap(Config.search, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network error the dialog or footer is closed before the toast. For a
                // load-more, page is also rolled back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            AlertDialogWait.dismiss();
                        }
                        switch (flag) {
                            case 1://加载刷新
                                xrefresh.stopLoadMore();
                                page--;
                                break;
                        }
                        ToastUtil.showToast(context, "网络请求失败，请检查！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // This runnable closes the dialog or footer before the body is parsed. So it runs
                // for every response, including non-200 codes and replies whose status is not y.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow) {
                            AlertDialogWait.dismiss();
                        }
                        switch (flag) {
                            case 1://加载刷新
                                xrefresh.stopLoadMore();
                                break;
                        }
                    }
                });
                if (response.code() == 200) {

                    // The body is read and parsed here in the callback, not in a posted runnable;
                    // only the finished list is handed to the UI thread.
                    String result = response.body().string().toString();
                    switch (type) {
                        case 1:
                            SearchListXf code = JsonUtils.toObject(result, SearchListXf.class);
                            try {
                                String status = code.getStatus();
                                String info = code.getInfo();
                                // Any status other than y leaves the list unchanged. A null parsed
                                // object or status throws inside this try and is only printed.
                                if (status.equals("y")) {
                                    xfDataList = code.getData();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            switch (flag) {
                                                case 0://默认
                                                    // An empty first page shows the empty view and
                                                    // returns early. That skips the page-size check
                                                    // below, so load-more stays as initView set it.
                                                    if(xfDataList==null || xfDataList.size()==0){
                                                        empty.setVisibility(View.VISIBLE);
                                                        return;
                                                    }
                                                    adapter.setList(xfDataList);
                                                    adapter.notifyDataSetChanged();
                                                    search_detail_list_rv.setAdapter(adapter);
                                                    break;
                                                case 1://加载刷新

                                                    List<SearchListXf.DataBean> oldList = adapter.getList();
                                                    // addAll returns false when the new page is empty,
                                                    // so the adapter is notified only when rows were
                                                    // added.
                                                    if (oldList.addAll(xfDataList)) {
                                                        adapter.setList(oldList);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                            }
                                            // A page shorter than limit is taken as the last one,
                                            // so load-more is switched off. With limit 10, a page
                                            // of 7 rows turns it off and a full page of 10 keeps
                                            // it on.
                                            if (xfDataList.size() < Config.limit) {
                                                xrefresh.setPullLoadEnable(false);
                                            } else {
                                                xrefresh.setPullLoadEnable(true);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Types 2 and 3 share the second-hand model and adapter; they differ only
                        // in the type value that is sent and signed.
                        case 2:
                        case 3:
                            SearchListEzf ezfCode = JsonUtils.toObject(result, SearchListEzf.class);
                            try {
                                String status = ezfCode.getStatus();
                                String info = ezfCode.getInfo();
                                if (status.equals("y")) {
                                    ezfDataList = ezfCode.getData();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            switch (flag) {
                                                case 0://默认
                                                    // Same early return as the new-house branch: the
                                                    // empty view shows and the page-size check is
                                                    // skipped.
                                                    if(ezfDataList==null || ezfDataList.size()==0){
                                                        empty.setVisibility(View.VISIBLE);
                                                        return;
                                                    }
                                                    ezfAdapter.setList(ezfDataList);
                                                    ezfAdapter.notifyDataSetChanged();
                                                    // Replaces the new-house adapter attached in
                                                    // initView, so taps now go to the second-hand
                                                    // listener.
                                                    search_detail_list_rv.setAdapter(ezfAdapter);
                                                    break;
                                                case 1://加载刷新

                                                    List<SearchListEzf.DataBean> oldList = ezfAdapter.getList();
                                                    // Appends only when the page has rows, as in the
                                                    // new-house branch.
                                                    if (oldList.addAll(ezfDataList)) {
                                                        ezfAdapter.setList(oldList);
                                                        ezfAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                            }
                                            // Same last-page rule as the new-house branch, applied
                                            // to the second-hand page size.
                                            if (ezfDataList.size() < Config.limit) {
                                                xrefresh.setPullLoadEnable(false);
                                            } else {
                                                xrefresh.setPullLoadEnable(true);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;


                    }
                } else {
                    // A non-200 code only shows a toast with that code. The list and page stay as
                    // they were, since page is decremented only in onFailure.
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
}
