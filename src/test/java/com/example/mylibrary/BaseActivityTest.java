/*
 * Checks the library's base activity, fragment and handler. A @ViewInjectLayout annotation
 * supplies the layout, and initView, init and initWidget run once, in that order. $ finds views,
 * and clicks on views that use the page as listener reach widgetClick. activityTo starts an
 * activity carrying a bundle. A FragmentActivity host adds a fragment page, and NoLeakHandler must
 * drop messages once its activity is finishing.
 */
package com.example.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.mylibrary.Fragment.BaseFragment;
import com.example.mylibrary.handler.NoLeakHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * The annotation alone names the layout. It must be in place before initView, which looks up
     * text1.
     */
    @ViewInjectLayout(android.R.layout.simple_list_item_1)
    public static class Screen extends BaseActivity {
        final List<String> steps = new ArrayList<>();
        TextView title;

        @Override
        public void initView() {
            title = $(android.R.id.text1);
            steps.add("initView");
        }

        @Override
        public void init() {
            title.setText("报备");
            steps.add("init");
        }

        @Override
        public void initWidget() {
            // The screen itself is the click listener, and the click must end up in widgetClick.
            title.setOnClickListener(this);
            steps.add("initWidget");
        }

        @Override
        public void widgetClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("pwd", "123456");
            // The bundle's values must appear as extras on the started intent, where the test
            // reads pwd back.
            activityTo(Screen.class, bundle);
        }
    }

    @ViewInjectLayout(android.R.layout.simple_list_item_1)
    public static class Page extends BaseFragment {
        final List<String> steps = new ArrayList<>();
        TextView title;
        /**
         * Keeps the fragment's context field as init sees it, to check it is the host activity.
         */
        Object seenContext;

        @Override
        public void initView() {
            title = $(android.R.id.text1);
            steps.add("initView");
        }

        @Override
        public void init() {
            seenContext = context;
            steps.add("init");
        }

        @Override
        public void initWidget() {
            title.setOnClickListener(this);
            steps.add("initWidget");
        }

        @Override
        public void widgetClick(View v) {
            steps.add("click " + v.getId());
        }
    }

    public static class Host extends FragmentActivity {
        final Page page = new Page();

        @Override
        public void initView() {
        }

        @Override
        public void init() {
            // commitNow adds the page right away, so its setup steps have run by the time the
            // host's setup returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }

        @Override
        public void initWidget() {
        }

        @Override
        public void widgetClick(View v) {
        }
    }

    @Test
    public void screenShowsItsLayoutInOrderAndRoutesClicksToWidgetClick() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("[initView, init, initWidget]", screen.steps.toString());
        assertEquals("报备", screen.title.getText().toString());
        // The context field must be the activity itself.
        assertSame(screen, screen.context);

        screen.title.performClick();
        // Robolectric records started intents instead of launching them. The next one must target
        // Screen and carry the extras.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Screen.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getExtras().getString("pwd"));
    }

    @Test
    public void fragmentPageBuildsItsViewInOrderAndRoutesClicks() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page page = host.page;
        assertSame(host, page.seenContext);
        page.title.performClick();
        // The three setup steps appear once, in order, followed by the click with the view's id.
        assertEquals("[initView, init, initWidget, click " + android.R.id.text1 + "]", page.steps.toString());
        // With this one-view layout, the fragment's root view is the TextView itself.
        assertSame(page.getView(), page.title);
    }

    @Test
    public void noLeakHandlerDropsMessagesOnceItsActivityIsFinishing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> got = new ArrayList<>();
        NoLeakHandler handler = new NoLeakHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        };
        handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Message 2 is still dispatched by the idle after finish, but the handler must drop it,
        // leaving only 1.
        activity.finish();
        handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1]", got.toString());
    }
}
