/*
 * Shows a web page for one news item inside a Tencent X5 WebView that is built in code. init reads
 * "type" and "key" from the launching intent's extras. It picks a base url and toolbar title from
 * type, then initWebView loads that url with key as the id. Links on the base url's host stay in
 * the WebView and any other host opens through an ACTION_VIEW intent. The back key walks the web
 * history before leaving, and the lifecycle callbacks pause, resume and tear down the WebView.
 */
package com.ixsara.besthouse.activities.abouthome.newhouse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 新闻详情页面(二级界面)
 */
@ViewInjectLayout(R.layout.activity_new_house_news)
public class NewHouseNewsActivity extends HouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private WebView web_lb_view;
    private SeekBar load_lb_seekBar;
    private LinearLayout web_lb_viewLinear;
    private String title;
    /**
     * Set by init before initWebView runs, because both the load address and the same-host link
     * check are built from it.
     */
    private String url;//跳转的url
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
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
        load_lb_seekBar = $(R.id.load_lb_seekBar);
        web_lb_viewLinear = $(R.id.web_lb_viewLinear);
    }

    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        // "key" becomes the id query parameter of the loaded page, and "type" chooses the base
        // page.
        int prosition = bundle.getInt("key");
        int type = bundle.getInt("type");//1,跳转到房源动态  2 跳转到经纪学堂  3.跳转到头条页面
        // Cases 1 and 2 add a centred toolbar title; case 3 hides the toolbar, so no title is
        // added.
        switch (type) {
            case 1:
                ToolbarHelper.addMiddleTitle(context,"房源动态",toolbar);
                url = "http://www.house-portal.example/lou_dongtai/index.html";
                break;
            case 2:
                ToolbarHelper.addMiddleTitle(context,"经纪学堂",toolbar);
                url = "http://dev.house-portal.example/economic_school/index.html";
                break;
            case 3:
                toolbar.setVisibility(View.GONE);
                url="http://pc.house-portal.example/#/HeadNews/HeadDetails";
                break;
            default:
                break;
        }
        // Must come after the switch, since initWebView reads url to build the address and the
        // host it compares links against.
        initWebView(prosition);
    }

    private void initWebView(int prosition) {
        //页面加载的监听
        WebViewClient client = new WebViewClient(){
            /**
             * 拦截 url 跳转: 本站的链接在当前 webview 中打开, 其他站点的链接交给系统浏览器,
             * 不让外站页面拿到 js 接口
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Example: a link on the same host as the base url reloads in this WebView, while
                // one on another host goes to ACTION_VIEW; returning true in both branches stops
                // the WebView from also loading it itself.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equals(Uri.parse(NewHouseNewsActivity.this.url).getHost())) {
                    webview.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            }

            /**
             * 在页面加载结束时执行，记录页面标题
             */
            @Override
            public void onPageFinished(WebView webview, String url) {
                title = webview.getTitle();
            }
        };
        //进度条改变的监听
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; a lower value shows it again, reset to 0 first if it was
                // hidden, so after a finished page a progress of 30 shows the bar at 30.
                if (newProgress == 100) {
                    load_lb_seekBar.setVisibility(View.GONE);
                } else {
                    if (load_lb_seekBar.getVisibility() == View.GONE) {
                        load_lb_seekBar.setVisibility(View.VISIBLE);
                        load_lb_seekBar.setProgress(0);
                    }
                    load_lb_seekBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created with the activity context and added to the container at full
        // width and height.
        web_lb_view = new WebView(context);
        web_lb_viewLinear.addView(web_lb_view, layoutParams);
        //设置WebViewClient
        web_lb_view.setWebViewClient(client);
        //设置进度条的WebChromeClient
        web_lb_view.setWebChromeClient(webChromeClient);
        web_lb_view.setDrawingCacheEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//键盘不挡输入框
        //声明WebSettings子类
        WebSettings webSettings = web_lb_view.getSettings();
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        //优先使用缓存：
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // Page JavaScript reaches clickOnAndroid through the global object named "error".
        web_lb_view.addJavascriptInterface(new JavaScriptInterface(), "error");
        // Example: prosition 5 loads the base url followed by "?id=5".
        String str = this.url + "?id="+prosition;
        web_lb_view.loadUrl(str);
    }

    /**
     * js 调用安卓
     */
    class JavaScriptInterface {
        /**
         * Named values for the type argument of clickOnAndroid.
         */
        public static final int ERROR_CODE_FINISH = -1;
        public static final int ERROR_CODE = 0;//错误
        public static final int OPEN_OTHER = 1;//打开其他页面
        public static final int REFRESH = 2;//刷新
        public static final int SHARE = 3;//分享
        /**
         * 供js调用，把消息交给handler处理
         */
        @JavascriptInterface
        public void clickOnAndroid(int type,String content) {
            Bundle bundle = new Bundle();
            bundle.putInt("code",type);
            // Concatenating with an empty string turns a null content into the text "null", so the
            // bundle always holds a string.
            bundle.putString("content",""+content);
            System.out.println("content:"+content);
            final Message message = getHandlerMessage();
            message.setData(bundle);
            // handleMessage is called directly rather than sent, so the message is processed on
            // the thread that made the JavaScript call.
            handler.handleMessage(message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown;
        //如果点击回退键，回退页面到上一个页面
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& web_lb_view.canGoBack()) {
            // From here on, pages load from the network instead of the cache for the rest of this
            // activity's life.
            web_lb_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            web_lb_view.goBack();   //后退
            keyDown = true;
        }else{
            keyDown = super.onKeyDown(keyCode, event);
        }
        return keyDown;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the WebView.
        web_lb_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web_lb_view.onPause();
    }

    @Override
    protected void onDestroy() {
        // Form data, history, cache and find matches are cleared before destroy, and the fields
        // are nulled afterwards.
        super.onDestroy();
        web_lb_view.clearFormData();
        web_lb_view.clearHistory();
        web_lb_view.clearCache(true);
        web_lb_view.clearMatches();
        web_lb_view.destroy();
        web_lb_view=null;
        web_lb_viewLinear=null;
        Runtime.getRuntime().gc();
    }

    @Override
    public void initWidget() {
        // Registers this activity as the click listener; the back frame is the only id widgetClick
        // acts on, and it closes the activity.
        backFrameLayout.setOnClickListener(this);
    }
}
