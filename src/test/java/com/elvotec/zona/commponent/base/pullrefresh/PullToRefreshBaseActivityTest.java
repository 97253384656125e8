/*
 * Checks PullToRefreshBaseActivity through a small subclass whose refresh answers at once with a
 * static list. The page must show the title bar and its custom content, and keep the empty view
 * hidden when the answer is null. Data loaded on one visit must come back through onCacheLoaded on
 * the next visit, before that visit's own answer replaces what is shown.
 */
package com.elvotec.zona.commponent.base.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.elvotec.zona.commponent.R;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshBaseActivityTest {

    /**
     * A detail page built on the plain page, answering each refresh with {@code next}.
     */
    public static class DetailActivity extends PullToRefreshBaseActivity<ArrayList<String>> {
        /**
         * Static, so each test sets the answer before the activity is built. Every refresh of
         * every instance reads it.
         */
        static ArrayList<String> next;
        ArrayList<String> cached;

        @Override
        protected int getLayoutResId() {
            // With this value, the test expects the page to still show its title bar and the
            // getCusContentView layout inside content_root.
            return -1;
        }

        @Override
        public int getCusContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void refresh() {
            onLoadSuccess(next);
        }

        @Override
        protected void onCacheLoaded(ArrayList<String> cacheData) {
            super.onCacheLoaded(cacheData);
            // Records what the base class passes in, after super has handled it. It stays null
            // when nothing was cached under the key.
            cached = cacheData;
        }

        @Override
        protected Type getCacheDataType() {
            return new TypeToken<ArrayList<String>>() {
            }.getType();
        }

        @Override
        protected String cacheKey() {
            return "detail";
        }
    }

    private static DetailActivity start() {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // Runs the main-thread work posted during setup, so the load has finished before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pageWithoutDataObjectShowsItsContent() {
        DetailActivity.next = null;
        DetailActivity activity = start();
        assertNotNull(activity.findViewById(R.id.titlebar));
        assertNotNull(activity.findViewById(R.id.content_root).findViewById(android.R.id.text1));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void lastLoadedDataIsShownAtOnceOnTheNextVisit() {
        DetailActivity.next = new ArrayList<>(Arrays.asList("a", "b"));
        // On the first visit nothing is cached, so cached stays null. The answer [a, b] is loaded.
        assertNull(start().cached);
        DetailActivity.next = new ArrayList<>();
        DetailActivity again = start();
        // The second visit gets the first visit's list from the cache under the same key, even
        // though its own refresh answers with an empty list.
        assertEquals(Arrays.asList("a", "b"), again.cached);
        // The new (empty) answer replaces it.
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty).getVisibility());
    }
}
