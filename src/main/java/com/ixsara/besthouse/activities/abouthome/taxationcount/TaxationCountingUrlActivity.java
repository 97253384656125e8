/*
 * Shows a web page inside the app. The toolbar is moved below the status bar, JavaScript is turned
 * on, and links stay in the same WebView. The page loaded is Config.url with a fixed path
 * appended. The back button is the only click target registered here, and it closes the screen.
 */
package com.ixsara.besthouse.activities.abouthome.taxationcount;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.elvotec.zona.commponent.utils.StatusBarUtil;

@ViewInjectLayout(R.layout.activity_taxation_counting_url)
public class TaxationCountingUrlActivity extends HouseActivity {


    private Toolbar toolbar;
    private WebView webView;
    private FrameLayout backFrameLayout;

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {

            case R.id.back_frameLayout:

                finish();

                break;
            default:

                break;

        }
    }

    @Override
    public void initView() {


        toolbar = (Toolbar) $(R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        webView = (WebView) $(R.id.webView);

        // The cast requires the toolbar's parent to be a LinearLayout. The top margin equals the
        // status bar height, so the toolbar sits just below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0,StatusBarUtil.getStatusBarHeight (TaxationCountingUrlActivity.this),0,0);
        toolbar.setLayoutParams(layoutParams);
    }

    @Override
    public void init() {

        ToolbarHelper.addMiddleTitle(context,"贷款计算",toolbar);

        webView.getSettings().setJavaScriptEnabled(true);//打开JavaScript
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;//点击网页内部跳转，使链接在本webView中跳转
            }
        });
        webView.loadUrl(Config.url+"/taxation/index.html");//加载h5指定链接
    }

    @Override
    public void initWidget() {

        // Only the back button goes through widgetClick; the WebView handles its own touches and
        // links.
        backFrameLayout.setOnClickListener(this);
    }
}
