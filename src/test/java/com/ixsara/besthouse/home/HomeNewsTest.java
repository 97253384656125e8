/*
 * Fetches the home feed from the StubServer over HTTP, binds it to a HomePustAdapter in a bare
 * Activity and lays the list out at a fixed size. It then taps one entry and follows the started
 * Intent into NewHouseNewsActivity. It checks the section title, the page URL built from the entry
 * id, and how the page's WebViewClient handles a same-site link against a foreign one. Using the
 * plain Application keeps the app's own application class out of the run.
 */
package com.ixsara.besthouse.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.Json.JsonUtils;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.abouthome.newhouse.NewHouseNewsActivity;
import com.ixsara.besthouse.adapter.abouthome.home.HomePustAdapter;
import com.ixsara.besthouse.bean.home.HomeFyNewsResultCode;
import com.ixsara.besthouse.config.Config;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

/** The home feed's rows open the news page of the entry tapped, in the tab's section. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HomeNewsTest {

    @BeforeClass
    public static void server() {
        // Starts the shared server, which Config.homeFyNews points the request at.
        StubServer.shared();
    }

    @Test
    public void feedRowOpensTheTappedNewsInItsSection() throws Exception {
        // The limit of 4 entries gives one row of three and one row of one. type=2 matches the
        // adapter's setType(2) below.
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(Config.homeFyNews + "?type=2&limit=4").build()).execute().body().string();
        HomeFyNewsResultCode feed = JsonUtils.toObject(answer, HomeFyNewsResultCode.class);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        HomePustAdapter adapter = new HomePustAdapter(home);
        adapter.setType(2);
        adapter.setList(feed.getData());
        list.setAdapter(adapter);
        home.setContentView(list);
        // RecyclerView only creates children during layout, so an exact 1080×4000 size is forced
        // to make both rows real children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // a row of three entries and a row of one, whose extra lines are hidden
        assertEquals(2, list.getChildCount());
        // The single-entry row hides its first text line, which would otherwise have no entry to
        // show.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.home_recyclerView_textView1).getVisibility());
        // The second text of the first row is the entry with id 103.
        list.getChildAt(0).findViewById(R.id.home_recyclerView_textView2).performClick();

        Intent open = shadowOf(home).getNextStartedActivity();
        // The entry id travels under "key" and reappears as id=103 in the page URL.
        assertEquals(103, open.getExtras().getInt("key"));
        NewHouseNewsActivity news = Robolectric.buildActivity(NewHouseNewsActivity.class, open).setup().get();
        Toolbar bar = news.findViewById(R.id.toolbar);
        // The section title is read from the toolbar's last child.
        assertEquals("经纪学堂", ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString());
        // The WebView is the first child added to this container rather than part of the layout.
        WebView page = (WebView) ((LinearLayout) news.findViewById(R.id.web_lb_viewLinear)).getChildAt(0);
        assertEquals("http://dev.house-portal.example/economic_school/index.html?id=103", page.getUrl());

        // a link of the same site opens in the page; another site's goes to the browser, away
        // from the page's script interface
        page.getWebViewClient().shouldOverrideUrlLoading(page, "http://dev.house-portal.example/economic_school/104.html");
        // A same-site link is loaded in place, so the page URL becomes the new one.
        assertEquals("http://dev.house-portal.example/economic_school/104.html", page.getUrl());
        page.getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/ad.html");
        // A foreign link leaves the page URL unchanged and instead starts an ACTION_VIEW intent
        // for the browser.
        assertEquals("http://dev.house-portal.example/economic_school/104.html", page.getUrl());
        Intent browse = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://other.example/ad.html", browse.getDataString());
    }
}
