/*
 * Shows the projects of the user in Config.user_id in a pull-to-refresh list, and opens a house
 * detail screen when a row is tapped. onCreateView finds the RecyclerView, onViewCreated sets the
 * title and starts the first load, and each refresh() repeats the same load through getInfo.
 * getInfo posts appid, user_id and their signature. The reply is parsed on the network callback
 * thread, stored in a field and then shown on the main thread, where a new adapter replaces the
 * old one. Failures and non-200 replies end in onLoadFailed on the main thread.
 */
package com.ixsara.besthouse.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.HouseDetailActivity;
import com.ixsara.besthouse.adapter.recycleradapter.MyProjectRvAdapter;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.model.MyProjectInfo;
import com.ixsara.besthouse.utils.MyUtils;
import com.elvotec.zona.commponent.base.BaseRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.PllToRefreshBaseFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的项目
 */
public class MyProjectFragment extends PllToRefreshBaseFragment<String> {

    /**
     * Set in initViews during onCreateView, so it exists before any network reply can reach
     * initList.
     */
    RecyclerView myProjectFragmentRv;

    private MyProjectInfo data;
    private MyProjectRvAdapter myProjectAdapter;
    /**
     * Latest list parsed from the server; it is written on the callback thread just before the
     * Runnable that reads it is posted to the main thread.
     */
    private List<MyProjectInfo.DataBean> MyProjectInfo;

    @Override
    protected int getLayoutResId() {
        // -1 is not a layout id; this fragment's layout comes from getContentView instead.
        return -1;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_wdxm;
    }

    @Override
    protected void refresh() {
        // Each pull sends the whole request again, and the list is rebuilt rather than appended
        // to.
        getInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the title also starts the first load, through initData.
        initTitleBar();
    }

    private void initViews(View v) {
        myProjectFragmentRv = (RecyclerView) v.findViewById(R.id.myproject_fragment_rv);
    }

    private void initTitleBar() {
        mTitleBar.setTitle("我的项目");
        mTitleBar.setTitleColor(ContextCompat.getColor(getActivity(), com.elvotec.zona.commponent.R.color.text_color_title));
        initData();
    }

    /**
     * The request itself is sent by getInfo, which rebuilds and signs the same appid and user_id
     * parameters.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        MyUtils.getSign(map);
        getInfo();
    }

    //渲染
    private void initList(final List<MyProjectInfo.DataBean> myProjectInfo) {
        myProjectFragmentRv.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        // A new adapter is created on every successful load, so each refresh replaces the previous
        // rows with the given list.
        myProjectAdapter = new MyProjectRvAdapter(getActivity(), R.layout.search_house_item, myProjectInfo);
        myProjectFragmentRv.setAdapter(myProjectAdapter);
        myProjectAdapter.setOnItemClickListner(new BaseRecycleAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                // position indexes the same list the adapter was built from, so the tapped row and
                // the opened detail match; the id is turned into a String and passed with the
                // literal "MyProjectFragment" and 0.
                HouseDetailActivity.launch(getActivity(), myProjectInfo.get(position).getId() + "", myProjectInfo.get(position).getTitle(), "MyProjectFragment", 0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the root view; the RecyclerView is looked up in it before it is
        // returned.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //网络请求
    public void getInfo() {
        // This map only feeds the signature; the request body is sign2, which carries the same two
        // values plus sign.
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", Config.user_id + "");
        String sign = MyUtils.getSign(map);//签名
        SimpleArrayMap<String, String> sign2 = new SimpleArrayMap<>();
        sign2.put("appid", Config.appid);
        sign2.put("sign", sign);
        sign2.put("user_id", Config.user_id + "");
        // Posts sign2 to Config.myProject; setHeader adds nothing, so no extra headers are set on
        // the request.
        HttpOK.postHttpMap(Config.myProject, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                // The base fragment ends the refresh and shows the failure, on the main thread.
                final Activity activity = getActivity();
                // If the fragment is already detached, the failure is not reported.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLoadFailed(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any code other than 200 is reported as a failure.
                if (response.code() == 200) {
                    // OkHttp's body().string() reads and closes the body, so it can be consumed
                    // only once.
                    String result = response.body().string().toString();
                    MyProjectInfo mData = JsonUtils.toObject(result, MyProjectInfo.class);//解析
                    MyProjectInfo = mData.getData();
                    // The callback runs off the main thread, so the views are touched only inside
                    // runOnUiThread. If the fragment is detached, getActivity() returns null and
                    // the result is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            // The base class's success hook runs before the new adapter is
                            // attached.
                            onLoadSuccess(null);
                            initList(MyProjectInfo);
                        }
                    });
                } else {
                    // A 404 reply, for example, reaches the failure path as an IOException with
                    // the message "服务器响应404", and a detached fragment drops it there.
                    onFailure(call, new IOException("服务器响应" + response.code()));
                }
            }
        }, sign2);
    }
}
