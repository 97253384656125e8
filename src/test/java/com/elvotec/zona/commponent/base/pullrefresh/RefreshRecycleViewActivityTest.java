/*
 * Robolectric tests for the paged list base class, run through a subclass that records each page
 * it is asked for instead of sending a request. The test plays the server: answer(rows) hands a
 * page straight to onLoadSuccess, and onLoadFailed is called directly, so every step between a
 * request and its reply is under the test's control. The checks cover appending until a short
 * page, starting over on a pull down, the cached first page, and the empty view's texts.
 */
package com.elvotec.zona.commponent.base.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotec.zona.baselib.network.httpbean.TaskException;
import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.base.pullrefresh.Adapter.PullToRefreshRecycleAdapter;
import com.elvotec.zona.commponent.base.pullrefresh.bean.PageListDto;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The plain platform Application is used, so the activities run without any app-level setup class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshRecycleViewActivityTest {

    /**
     * A paged list whose requests the test answers.
     */
    public static class PagedActivity extends RefreshRecycleViewActivity<String> {
        /**
         * Every page index asked for, in order; a refresh shows up as 0 because refresh routes
         * through loadMore.
         */
        final List<Integer> requestedPages = new ArrayList<>();

        @Override
        protected PullToRefreshRecycleAdapter<String> onCreateAdapter(Context context) {
            return new PullToRefreshRecycleAdapter<String>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(getItem(position));
                }
            };
        }

        @Override
        protected void refresh(int pageSize) {
            // Sending refreshes through loadMore keeps one request log, so lastPage() tells a pull
            // down (0) from a load of the next page.
            loadMore(0, pageSize);
        }

        @Override
        protected void loadMore(int pageIndex, int pageSize) {
            // The base class passes mCountPerPage, whose default is 10; changing that default
            // fails every test here.
            assertEquals(10, pageSize);
            requestedPages.add(pageIndex);
        }

        /**
         * Builds rows row0 to row{rows-1} and delivers them as a success; whether they replace or
         * append depends on the page the base class last asked for.
         */
        void answer(int rows) {
            PageListDto<String> page = obtainPageListDto();
            for (int i = 0; i < rows; i++) {
                page.dataList.add("row" + i);
            }
            onLoadSuccess(page);
        }

        int lastPage() {
            return requestedPages.get(requestedPages.size() - 1);
        }
    }

    /**
     * The same list, keeping its last page under a cache key.
     */
    public static class CachedActivity extends PagedActivity {
        @Override
        protected String cacheKey() {
            return "paged";
        }

        @Override
        protected Type getCacheDataType() {
            return new TypeToken<PageListDto<String>>() {
            }.getType();
        }
    }

    private static PagedActivity start() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the first automatic refresh has
        // made its request before a test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String emptyText(PagedActivity activity) {
        View empty = activity.findViewById(R.id.empty);
        if (empty.getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) empty.findViewById(R.id.commponent_empty_tv)).getText().toString();
    }

    @Test
    public void pagesAreAddedUntilAShortPageAndPullingDownStartsOver() {
        PagedActivity activity = start();
        assertEquals(1, activity.requestedPages.size());
        assertEquals(0, activity.lastPage());
        assertEquals("加载中…", emptyText(activity));

        // Ten rows fill the page size, so load more stays enabled and the next pull asks for page
        // 0 + 1 = 1.
        activity.answer(10);
        assertEquals(10, activity.mAdapter.getItemCount());
        assertEquals(null, emptyText(activity));

        assertTrue(activity.mSmartRefreshLayout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.lastPage());
        // 3 rows follow the first 10: 10 + 3 = 13, and row2 lands at index 12.
        activity.answer(3);
        assertEquals(13, activity.mData.size());
        assertEquals("row2", activity.mData.get(12));
        // A page shorter than the page size is the last one.
        assertFalse(activity.mSmartRefreshLayout.autoLoadMore());

        assertTrue(activity.mSmartRefreshLayout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.lastPage());
        // Pulling down asked for page 0 again, so these 2 rows replace the 13 instead of being
        // added.
        activity.answer(2);
        assertEquals(2, activity.mAdapter.getItemCount());
    }

    @Test
    public void theCachedPageShowsWhileTheFirstLoadRuns() {
        CachedActivity first = Robolectric.buildActivity(CachedActivity.class).setup().get();
        // The first activity's 3 rows are stored under the shared key; the second shows them from
        // the cache while its own request for page 0 is still unanswered.
        first.answer(3);
        CachedActivity again = Robolectric.buildActivity(CachedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.requestedPages.size());
        assertEquals(3, again.mAdapter.getItemCount());
        assertEquals(null, emptyText(again));
    }

    @Test
    public void firstFailureOffersRetryEmptyPageSaysNoDataLaterFailureKeepsRows() {
        PagedActivity activity = start();
        // A failure with no rows turns the empty view into a retry prompt.
        activity.onLoadFailed(new TaskException(TaskException.CODE_NETWORK, "网络请求失败，请检查！"));
        assertEquals("加载失败，点击重试", emptyText(activity));

        // Tapping the retry prompt asks for page 0 again, the second recorded request.
        activity.findViewById(R.id.empty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.requestedPages.size());
        assertEquals(0, activity.lastPage());
        activity.answer(0);
        assertEquals("暂无数据", emptyText(activity));

        activity.mSmartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        activity.answer(5);
        activity.mSmartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // A failure after rows have loaded keeps them and the empty view hidden; the exception's
        // message goes to a toast instead.
        activity.onLoadFailed(new TaskException(500, "服务器响应500"));
        assertEquals(5, activity.mData.size());
        assertEquals(null, emptyText(activity));
        assertEquals("服务器响应500", ShadowToast.getTextOfLatestToast());
    }
}
