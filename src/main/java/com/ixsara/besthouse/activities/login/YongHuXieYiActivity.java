/*
 * Fetches one content item from the server and shows it as plain text in yhxy_tv, under a title
 * bar whose back action closes the screen. init builds a signed form with content_id "4" and posts
 * it to Config.contents through HttpOK. The response is parsed into MyGuideResultCode and, on the
 * UI thread, either sets the text or toasts the server's info message.
 */
package com.ixsara.besthouse.activities.login;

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

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@ViewInjectLayout(R.layout.activity_yong_hu_xie_yi)
public class YongHuXieYiActivity extends HouseActivity {
    private TextView yhxy_tv;
    AppTitleBar appTitleBar;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        yhxy_tv = $(R.id.yhxy_tv);
        appTitleBar = $(R.id.titlebar);

        // The back listener finishes the activity and then returns false to the title bar.
        appTitleBar.setBackListener(() -> {
            finish();
            return false;
        });
        appTitleBar.setTitle("用户协议");
    }

    @Override
    public void init() throws IOException {

        // The sign covers only appid and content_id and is then added to the posted map. Both maps
        // must list the same fields, or the sign will not match what is sent.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        SimpleArrayMap simpleArrayMap = new SimpleArrayMap();
        stringStringHashMap.put("appid", Config.appid);
        stringStringHashMap.put("content_id","4" );
        String sign = MyUtils.getSign(stringStringHashMap);
        simpleArrayMap.put("appid", Config.appid);
        simpleArrayMap.put("content_id", "4");
        simpleArrayMap.put("sign", sign);

        HttpOK.postHttpMap(Config.contents, new HttpOK.HttpOkCallback() {
            @Override
            public void setHeader(Request.Builder builder) {

            }

            // A failed request leaves the text view unchanged and shows no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Responses with any code other than 200 are ignored in the same way, with no text
                // and no toast.
                if (response.code() == 200) {
                    String string = response.body().string().toString();
                    final MyGuideResultCode myGuideResultCode = JsonUtils.toObject(string, MyGuideResultCode.class);
                    // Status "y" means the content is shown. Any other status toasts the info text
                    // the server returned.
                    if (myGuideResultCode.getStatus().equals("y")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Html.fromHtml parses the markup, and toString drops its styling
                                // spans, so the view shows only the plain text of the content.
                                yhxy_tv.setText(Html.fromHtml(myGuideResultCode.getData().getContent()).toString());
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
        }, simpleArrayMap);

    }

    @Override
    public void initWidget() {

    }
}
