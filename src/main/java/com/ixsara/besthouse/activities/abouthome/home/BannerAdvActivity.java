/*
 * Shows a web page whose address arrives in the launching Intent's "advUrl" extra. initView looks
 * up the WebView and init, which needs that lookup to have run first, enables JavaScript, keeps
 * link navigation inside the WebView and loads the address.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;

/**
 * 广告
 */
@ViewInjectLayout(R.layout.activity_banner_adv)
public class BannerAdvActivity extends HouseActivity {

    private WebView adv_wb;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        adv_wb = $(R.id.adv_wb);
    }

    @Override
    public void init() {
        adv_wb.getSettings().setJavaScriptEnabled(true);
        // 复写 WebViewClient类的shouldOverrideUrlLoading 方法
        adv_wb.setWebViewClient(new WebViewClient() {
            // Returning false lets this WebView load each clicked link itself instead of handing
            // it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //返回 false，由 WebView 自己加载该url
                return false;
            }
        });
        String advUrl = getIntent().getStringExtra("advUrl");
        adv_wb.loadUrl(advUrl);
    }

    @Override
    public void initWidget() {

    }

}
