/*
 * Shows the houses the user follows on three tabs, each with a fragment, and puts a count badge on
 * each tab. requestData posts a signed request to Config.attentionHouse for one status ("1", "2"
 * or "3"). It parses the reply with the bean type for that status and caches the list in
 * SaveCommand. Then, on the UI thread, it hides the badge for that tab or sets it to the list
 * size. Status "1" maps to tab 0, "2" to tab 1 and "3" to tab 2, so the order of the titles and
 * the status codes must stay aligned. All three requests are sent in init and again in each
 * onResume.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.design.widget.TabLayout;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.mylibrary.FragmentActivity;
import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.adapter.aboutmine.AttentionHouseAdapter;
import com.ixsara.besthouse.bean.SaveCommand;
import com.ixsara.besthouse.bean.mine.AttentionEsfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionXfResultCode;
import com.ixsara.besthouse.bean.mine.AttentionZfResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.fragment.AttentionHouseFragment;
import com.ixsara.besthouse.utils.MyUtils;
import com.ixsara.besthouse.utils.ToolbarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import q.rorbin.badgeview.QBadgeView;

@ViewInjectLayout(R.layout.activity_attention_house)
public class AttentionHouseActivity extends FragmentActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private TabLayout attentionHouseTab;
    private ViewPager attentionHouseViewPager;
    /**
     * One fragment per tab, in the same order as the title array.
     */
    private List<AttentionHouseFragment> fragments;
    /**
     * One badge per tab; each response updates only its own badge.
     */
    private QBadgeView qBadgeView1;
    private QBadgeView qBadgeView2;
    private QBadgeView qBadgeView3;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        attentionHouseTab = (TabLayout) $(R.id.attention_house_tab);
        attentionHouseViewPager = (ViewPager) $(R.id.attention_house_viewpager);

        qBadgeView1 = new QBadgeView(context);
        qBadgeView2 = new QBadgeView(context);
        qBadgeView3 = new QBadgeView(context);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context,"我关注的房源",toolbar);
        // The three requests run asynchronously and can finish in any order; each one touches only
        // its own badge and cache list.
        requestData("1");
        requestData("2");
        requestData("3");
        // The tabs are built right after the requests are sent. The badges bind to the tab views
        // inside response callbacks, which run later on the UI thread.
        initTabLayout();

    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // Index i here becomes tab i; the badge code expects index 0 to be status "1", index 1 to
        // be "2" and index 2 to be "3".
        String[] title = {"新房", "二手房", "租房"};
        for (int i = 0; i < title.length; i++) {
            AttentionHouseFragment typeFragment = AttentionHouseFragment.newInstance(i, title[i], context);
            fragments.add(typeFragment);
        }
        attentionHouseViewPager.setAdapter(new AttentionHouseAdapter(getSupportFragmentManager(), title, context, fragments));
        attentionHouseTab.setupWithViewPager(attentionHouseViewPager);
        // With three pages, a limit of 3 covers both neighbours of any page, so all three
        // fragments stay alive while swiping.
        attentionHouseViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

    /**
     * Loads one followed-house list. The status is both a request parameter and the switch key
     * that picks the bean type and badge. The signed HashMap and the posted map must hold the same
     * values.
     */
    private void requestData(final String status) {
        HashMap<String, String> hashMap = new HashMap<>();
        //放入参数
        hashMap.put("appid", Config.appid);
        // Uses the user id held in Config, not the stored preference that other screens read.
        hashMap.put("user_id", "" + Config.user_id);
        hashMap.put("status",status);
        //调用方法 签名
        String sign = MyUtils.getSign(hashMap);
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("appid", Config.appid);
        map.put("user_id", "" + Config.user_id);
        map.put("status",status);
        map.put("sign", sign);
        HttpOK.postHttpMap(Config.attentionHouse, new HttpOK.HttpOkCallback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                // Only 200 is parsed; any other code shows a toast with that code and leaves the
                // badges unchanged.
                if (response.code() == 200) {
                    String json = response.body().string().toString();
                    //解析
                    switch (status){
                        case "1":
                            final AttentionXfResultCode attentionXfResultCode = JsonUtils.toObject(json, AttentionXfResultCode.class);
                            try {
                                String status1 = attentionXfResultCode.getStatus();
                                attentionXfResultCode.getInfo();
                                // Only status "y" caches and updates the badge; a null status or
                                // data throws inside the try and is only printed.
                                if (status1.equals("y")){
                                    final List<AttentionXfResultCode.AttentionXf> data1 = attentionXfResultCode.getData();
                                    SaveCommand.setAttentionXfList(data1);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty list hides the badge rather than showing 0.
                                            if (data1.size() == 0){
                                                qBadgeView1.hide(true);
                                            }else{
                                                // The TabLayout's first child holds the tab views,
                                                // so getChildAt(0) of it is the first tab. The badge
                                                // shows the list size, e.g. 5 followed houses gives
                                                // 5.
                                                qBadgeView1.setGravityOffset(42, 10, false)
                                                        .bindTarget(((ViewGroup) attentionHouseTab.getChildAt(0)).getChildAt(0))
                                                        .setBadgeBackgroundColor(getResources().getColor(R.color.pressed_blue_color))
                                                        .setBadgeNumber(data1.size());
                                            }

                                        }
                                    });

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                        case "2":
                            final AttentionEsfResultCode attentionEsfResultCode = JsonUtils.toObject(json, AttentionEsfResultCode.class);
                            try {
                                String status1 = attentionEsfResultCode.getStatus();
                                attentionEsfResultCode.getInfo();
                                if (status1.equals("y")){
                                    final List<AttentionEsfResultCode.AttentionEsf> data2 = attentionEsfResultCode.getData();
                                    SaveCommand.setAttentionEsfList(data2);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (data2.size() == 0){
                                                qBadgeView2.hide(true);
                                            }else{
                                                // The middle tab uses a horizontal offset of 28
                                                // instead of 42; the other placement values match
                                                // the first and third tabs.
                                                qBadgeView2.setGravityOffset(28, 10, false)
                                                        .bindTarget(((ViewGroup) attentionHouseTab.getChildAt(0)).getChildAt(1))
                                                        .setBadgeBackgroundColor(getResources().getColor(R.color.pressed_blue_color))
                                                        .setBadgeNumber(data2.size());
                                            }

                                        }
                                    });

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                        case "3":
                            final AttentionZfResultCode attentionZfResultCode = JsonUtils.toObject(json, AttentionZfResultCode.class);
                            try {
                                String status1 = attentionZfResultCode.getStatus();
                                attentionZfResultCode.getInfo();
                                if (status1.equals("y")){
                                    final List<AttentionZfResultCode.AttentionZf> data3 = attentionZfResultCode.getData();
                                    SaveCommand.setAttentionZfList(data3);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same rule for the third tab: empty hides the badge,
                                            // otherwise it shows the count.
                                            if (data3.size() == 0){
                                                qBadgeView3.hide(true);
                                            }else{
                                                qBadgeView3.setGravityOffset(42, 10, false)
                                                        .bindTarget(((ViewGroup) attentionHouseTab.getChildAt(0)).getChildAt(2))
                                                        .setBadgeBackgroundColor(getResources().getColor(R.color.pressed_blue_color))
                                                        .setBadgeNumber(data3.size());
                                            }

                                        }
                                    });

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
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
        }, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the three requests again on every resume, so the counts change when a house is
        // followed or unfollowed elsewhere.
        requestData("1");
        requestData("2");
        requestData("3");
    }
}
