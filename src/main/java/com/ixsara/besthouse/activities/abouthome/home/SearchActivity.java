/*
 * Implements a housing search screen: a spinner picks the column (new, second-hand or rental), and
 * the typed keyword is posted with a signature to the search endpoint, with results shown in a
 * RecyclerView. A search starts 800 ms after typing stops or from the keyboard search action. Each
 * fresh search resets paging and attaches the adapter for the chosen column, while load-more asks
 * for the next page by offset and appends it. Two parameter maps are kept in step: hashMap feeds
 * the signature, and map, which also carries it, is what gets posted. Network callbacks post every
 * view change back to the UI thread, and one shared empty-state view shows loading, no-data or
 * error.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.mylibrary.ViewUtil.StringUtil;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.adapter.abouthome.home.SearchEzfListAdapter;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListEzf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchListXf;
import com.ixsara.besthouse.adapter.abouthome.home.SearchXfListAdapter;
import com.ixsara.besthouse.adapter.baseRecyclerView.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.view.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * initWidget uses the adapters and maps built in init, so init must have run before it.
 */
@ViewInjectLayout(R.layout.activity_search)
public class SearchActivity extends HouseActivity implements OnLoadMoreListener, OnRefreshListener{

    private Spinner searchSpinner;
    private List<String> sortedFN;
    private int typeInt=1;//选择的栏目---1新房,2二手房,3租房
    private RecyclerView search_list_rv;//内容列表
    private EditText searchEditText;//输入搜索框
    /**
     * Latest query text, written by both the text watcher and the keyboard search action, and read
     * by the delayed search.
     */
    private String search;
    /**
     * Time of the last edit; the keyboard search compares entTime with it to decide whether to
     * send a request.
     */
    private long startTime;
    private long entTime;
    private Handler handler;
    private CommonEmptyView empty;//加载中/无数据/出错的状态视图
    /**
     * Holds only the most recently received page; pages added by load-more accumulate in the
     * adapter's own list instead.
     */
    private List<SearchListXf.DataBean> xfDataList;//查询新房的结果
    private SearchXfListAdapter xfListAdapter;//新房查询列表适配器
    private SearchEzfListAdapter ezfListAdapter;//二手房/租房查询适配器
    /**
     * Request parameters the signature is computed from; it never receives the sign key.
     */
    private HashMap<String,String> hashMap;
    /**
     * Same keys as hashMap plus sign; this is the map handed to the HTTP post.
     */
    private SimpleArrayMap<String,String> map;
    /**
     * Count of pages already loaded; it is 1 after a fresh search and feeds the offset in
     * onLoadMore.
     */
    private int page=1;
    private TextView cancel_tv;//取消
    private SmartRefreshLayout smartRefreshLayout;//上拉加载更多
    /**
     * Most recent second-hand or rental page, shared by types 2 and 3.
     */
    private List<SearchListEzf.DataBean> ezfDataList;

    @Override
    public void initView() {
        searchSpinner=(Spinner) $(R.id.search_spinner);
        search_list_rv=(RecyclerView) $(R.id.search_list_rv);
        searchEditText=(EditText) $(R.id.home_search_textview);
        empty=(CommonEmptyView) $(R.id.common_empty);
        cancel_tv=(TextView) $(R.id.cancel_tv);
        smartRefreshLayout=(SmartRefreshLayout) $(R.id.search_srl);
        // Before any search has run, the status view starts in its no-data state.
        empty.setNoData();
    }

    @Override
    public void init() {
        //Spinner的下拉列表的控制
        sortedFN=new ArrayList<>();
        // onItemSelected maps by label text, so these strings must match its case labels exactly;
        // their order only sets what the list shows.
        sortedFN.add("新房楼盘");
        sortedFN.add("二手房源");
        sortedFN.add("租赁房源");
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.spinner_textview,sortedFN);
        adapter.setDropDownViewResource(R.layout.item);
        searchSpinner.setAdapter(adapter);

        //rv
        initRv();
        xfDataList=new ArrayList<>();
        hashMap=new HashMap<>();
        // map and hashMap live for the whole activity; offset is cleared by each fresh search in
        // requestData.
        map=new SimpleArrayMap<>();
    }

    private void initRv(){
        // The layout manager is set once, but no adapter is attached until the first fresh search
        // gets data.
        search_list_rv.setLayoutManager(new LinearLayoutManager(context));
        xfListAdapter=new SearchXfListAdapter(context);
        // Both adapters are created up front, and requestData swaps between them according to the
        // column searched.
        ezfListAdapter=new SearchEzfListAdapter(context);
    }

    @Override
    public void initWidget() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        //点击重新加载
        empty.setClick(new CommonEmptyView.Click() {
            @Override
            public void click(View view) {
                // Retry reuses the last keyword held in both maps together with the column
                // currently selected, starting again from the first page.
                requestData(hashMap,map,true,typeInt,0);
            }
        });
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a column sends no request; the new typeInt is used by the next search,
                // retry or load-more. A label not listed leaves typeInt unchanged.
                switch (sortedFN.get(position)){
                    case "新房楼盘":
                        typeInt=1;
                        break;
                    case "二手房源":
                        typeInt=2;
                        break;
                    case "租赁房源":
                        typeInt=3;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    search=searchEditText.getText().toString().trim();
                    // An empty or blank query only shows a toast and sends nothing.
                    if (StringUtil.isEmpty(search)){
                        ToastUtil.showToast(context,"请输入搜索的内容!");
                    }else {
                        entTime=System.currentTimeMillis();
                        // This skips the request if the last edit was 800 ms ago or less, because
                        // the pending delayed search will still run. For example, an edit at 0 ms
                        // and a search press at 500 ms sends nothing, while a press at 1000 ms
                        // sends a request.
                        if ((entTime-startTime)>800){
                            // The keyword goes into both maps so that the signed parameters and
                            // the posted parameters agree.
                            hashMap.put("searchValue",search);
                            map.put("searchValue",search);
                            requestData(hashMap,map,true,typeInt,0);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        handler=new Handler();
        //输入停止800ms后自动搜索
        final Runnable delayRun=new Runnable() {
            @Override
            public void run() {
                // Clearing the box sends nothing, so the previous results stay on screen.
                if (!StringUtil.isEmpty(search)){
                    hashMap.put("searchValue",search);
                    map.put("searchValue",search);
                    requestData(hashMap,map,true,typeInt,0);
                }
            }
        };
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delayRun!=null){
                    // Cancelling the pending run restarts the 800 ms wait on every change; typing
                    // three letters quickly triggers one search, 800 ms after the last letter.
                    handler.removeCallbacks(delayRun);
                }
                // Here the text is stored untrimmed, unlike the trimmed value taken by the
                // keyboard search action.
                search=s.toString();
                handler.postDelayed(delayRun,800);
            }
            @Override
            public void afterTextChanged(Editable s) {
                startTime=System.currentTimeMillis();
            }
        });
        cancel_tv.setOnClickListener(this);
        xfListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(SearchActivity.this,SearchDetailActivity.class);
                // The position indexes the adapter's current list, which after load-more also
                // holds the appended pages.
                intent.putExtra("title",xfListAdapter.getList().get(position).getTitle());
                // The type passed on is the column currently selected in the spinner.
                intent.putExtra("type",typeInt);
                intent.putExtra("id",xfListAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });

        ezfListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(SearchActivity.this,SearchDetailActivity.class);
                intent.putExtra("title",ezfListAdapter.getList().get(position).getTitle());
                intent.putExtra("type",typeInt);
                intent.putExtra("id",ezfListAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * flag 0 starts a fresh search and replaces the list, while flag 1 appends the next page.
     * alertShow controls the loading view, and type chooses the response model and adapter. The
     * callers pass in the activity's own two maps.
     */
    private void requestData(final HashMap<String, String> hashMap, SimpleArrayMap<String, String> map, final boolean alertShow, final int type, final int flag){
        // A fresh search drops any offset left from earlier load-mores, so the server returns the
        // first page.
        if (flag==0){
            page=1;
            hashMap.remove("offset");
            map.remove("offset");
        }
        hashMap.put("appid",Config.appid);
        hashMap.put("type",type+"");
        hashMap.put("limit", Config.limit+"");
        // The sign is computed before it is added to map. It therefore covers searchValue, offset
        // when present, appid, type and limit, and never the sign itself.
        String sign= MyUtils.getSign(hashMap);
        map.put("appid",Config.appid);
        map.put("type",type+"");
        map.put("limit", Config.limit+"");
        map.put("sign",sign);
        //判断是否具有提示弹框
        if (alertShow){
            empty.setShowLoading();
        }
        HttpOK.postHttpMap(Config.search, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks arrive off the UI thread, so view updates are posted back with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow){
                            empty.setGone();
                        }
                        // The error view is shown for any network failure, including a failed
                        // load-more.
                        empty.setError();
                        switch (flag){
                            case 1:
                                // This undoes the page++ from onLoadMore, so the next load-more
                                // asks for the same offset again.
                                page--;
                                smartRefreshLayout.finishLoadMore();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This hides loading and ends the load-more footer before the body is read,
                // whatever the status code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (alertShow){
                            empty.setGone();
                        }
                        switch (flag){
                            case 1:
                                smartRefreshLayout.finishLoadMore();
                                break;
                            default:
                                break;
                        }

                    }
                });

                if (response.code()==200){
                    // The body is read on the callback thread, and only the view work below is
                    // posted to the UI thread.
                    String result=response.body().string().toString();
                    switch (type){
                        case 1:
                            final SearchListXf code=JsonUtils.toObject(result,SearchListXf.class);
                            try {
                                // A null result or a null status makes this throw, and the catch
                                // below takes it, leaving the list as it was.
                                String status=code.getStatus();
                                final String info=code.getInfo();
                                if (status.equals("y")){
                                    xfDataList=code.getData();
                                    if (xfDataList!=null){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A short page means there is nothing more to fetch.
                                                // With limit 10, seven items turn load-more off;
                                                // exactly ten keep it on, and a later empty page
                                                // then turns it off.
                                                if (xfDataList.size()<Config.limit){
                                                    smartRefreshLayout.setEnableLoadMore(false);
                                                }else {
                                                    smartRefreshLayout.setEnableLoadMore(true);
                                                }
                                                switch (flag){
                                                    case 0:
                                                        if (xfDataList.size()==0){
                                                            empty.setNoData();
                                                        }else {
                                                            empty.setGone();
                                                        }
                                                        xfListAdapter.setList(xfDataList);
                                                        // The adapter is attached here on every fresh
                                                        // search, so switching columns switches which
                                                        // adapter the list shows.
                                                        search_list_rv.setAdapter(xfListAdapter);
                                                        xfListAdapter.notifyDataSetChanged();
                                                        break;
                                                    case 1:
                                                        // New items are added to the adapter's own list in
                                                        // place. addAll returns false for an empty page, and
                                                        // then nothing is redrawn.
                                                        List<SearchListXf.DataBean> oldList=xfListAdapter.getList();
                                                        if (oldList.addAll(xfDataList)){
                                                            xfListAdapter.setList(oldList);
                                                            xfListAdapter.notifyDataSetChanged();
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    }else {
                                        // The no-data view is set on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                empty.setNoData();
                                            }
                                        });
                                    }
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // info is the server's message for a status other than
                                            // "y".
                                            ToastUtil.showToast(SearchActivity.this,info);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                // Any exception while reading the parsed result is only printed.
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                        case 3:
                            // Second-hand and rental results share one model and one adapter.
                            final SearchListEzf ezfCode=JsonUtils.toObject(result,SearchListEzf.class);
                            try {
                                String status=ezfCode.getStatus();
                                String info=ezfCode.getInfo();
                                if (status.equals("y")){
                                    ezfDataList=new ArrayList<>();
                                    ezfDataList=ezfCode.getData();
                                    if (ezfDataList!=null){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ezfDataList.size()<Config.limit){
                                                    smartRefreshLayout.setEnableLoadMore(false);
                                                }else {
                                                    smartRefreshLayout.setEnableLoadMore(true);
                                                }
                                                switch (flag){
                                                    case 0:
                                                        if (ezfDataList.size()==0){
                                                            empty.setNoData();
                                                        }else {
                                                            empty.setGone();
                                                        }
                                                        ezfListAdapter.setList(ezfDataList);
                                                        // As for new houses, attaching the adapter here
                                                        // replaces whatever list was showing.
                                                        search_list_rv.setAdapter(ezfListAdapter);
                                                        ezfListAdapter.notifyDataSetChanged();
                                                        break;
                                                    case 1:
                                                        List<SearchListEzf.DataBean> oldList=ezfListAdapter.getList();
                                                        // The append follows the same steps as the new-house
                                                        // branch above.
                                                        if (oldList.addAll(ezfDataList)){
                                                            ezfListAdapter.setList(oldList);
                                                            ezfListAdapter.notifyDataSetChanged();
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    }else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                empty.setNoData();
                                            }
                                        });
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }else {
                    // A non-200 reply shows the error view, and its body is not read.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            empty.setError();
                        }
                    });
                }

            }
        },map);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                // The cancel view closes the search screen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Offset is limit times pages already loaded: with limit 10, the first load-more sends 10,
        // the next 20. page and offset are reset by each fresh search in requestData.
        hashMap.put("offset",Config.limit*page+"");
        map.put("offset",Config.limit*page+"");
        // No loading view is shown, and flag 1 makes the response append rather than replace.
        requestData(hashMap,map,false,typeInt,1);
        // page is bumped as soon as the request is sent; a failed load-more steps it back so
        // that page is asked for again on the next try.
        page++;
    }
}
