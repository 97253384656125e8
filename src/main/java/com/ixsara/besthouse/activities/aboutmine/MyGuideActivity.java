/*
 * Shows the beginner's guide text. init posts a signed request for content id 3 to
 * Config.contents. When the server answers HTTP 200 with status "y", the returned HTML is shown as
 * plain text in mine_guide_tv; any other status shows the server's info message as a toast. The
 * response handler writes to the TextView that initView looks up, so initView has to have run
 * first. The HTTP callbacks arrive off the UI thread, so each view or toast update is posted
 * through runOnUiThread.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.v4.util.SimpleArrayMap;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.Http.HttpOK;
import com.example.mylibrary.Json.JsonUtils;
import com.example.mylibrary.ToastUtil.ToastUtil;
import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.bean.mine.MyGuideResultCode;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.MyUtils;
import com.elvotec.zona.commponent.views.AppTitleBar;
import com.elvotec.zona.commponent.views.OnBackStackListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_my_guide)
public class MyGuideActivity extends HouseActivity {
    private TextView mine_guide_tv;
    AppTitleBar appTitleBar;
    @Override
    public void initView() {
        mine_guide_tv = (TextView) $(R.id.mine_guide_tv);
        appTitleBar= (AppTitleBar)$(R.id.titlebar);
        appTitleBar.setBackListener(new OnBackStackListener(){

            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // Both the back arrow and the title are set here, so the title bar is complete before any
        // network reply arrives.
        appTitleBar.setTitle("新手指南");
    }

    @Override
    public void init() throws IOException {

            // The sign is computed only over this HashMap, while the SimpleArrayMap is what gets
            // posted, so the two maps must keep the same appid and content_id values; sign is
            // added to the posted map alone.
            HashMap<String,String> stringHashMap=new HashMap<>();
            SimpleArrayMap<String,String> simpleArrayMap=new SimpleArrayMap<>();
            stringHashMap.put("appid", Config.appid);
            stringHashMap.put("content_id","3");
            String sign= MyUtils.getSign(stringHashMap);
            simpleArrayMap.put("appid",Config.appid);
            simpleArrayMap.put("content_id", "3");
            simpleArrayMap.put("sign",sign);

            HttpOK.postHttpMap(Config.contents, new HttpOK.HttpOkCallback() {
                @Override
                public void setHeader(Request.Builder builder) {

                }

                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only HTTP 200 is parsed; any other code leaves the text as it was and shows
                    // nothing.
                    if (response.code()==200){
                        String json=response.body().string().toString();
                        final MyGuideResultCode myGuideResultCode= JsonUtils.toObject(json,MyGuideResultCode.class);
                        // getStatus() is compared as "y".equals would not be: a reply without a
                        // status field gives null here and throws inside the callback.
                        if (myGuideResultCode.getStatus().equals("y")){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Html.fromHtml strips the tags, and toString drops the
                                    // resulting spans, so the TextView gets unstyled text.
                                    mine_guide_tv.setText(Html.fromHtml(myGuideResultCode.getData().getContent()).toString());
                                }
                            });
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(context,myGuideResultCode.getInfo());
                                }
                            });
                        }
                    }
                }
            },simpleArrayMap);
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void widgetClick(View v) {


    }
}
