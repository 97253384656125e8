package com.elvotec.zona.commponent.base.pullrefresh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elvotec.zona.commponent.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * A page that loads its data by pulling down. The page is getLayoutResId(), holding a
 * SmartRefreshLayout (id smart_refresh_layout) and a CommonEmptyView (id empty), or, when that is
 * -1, a plain page (title bar id titlebar, refresh layout, empty view) around getCusContentView().
 * The first refresh starts once onCreate has run; refresh() loads and ends with onLoadSuccess or
 * onLoadFailed. With a cacheKey() and getCacheDataType(), the last data loaded is shown at once
 * (onCacheLoaded) while the refresh runs.
 */
public abstract class PullToRefreshBaseActivity<T> extends BaseActivity {
    protected SmartRefreshLayout mSmartRefreshLayout;
    final PullRefreshState mState = new PullRefreshState();
    private T mLoadedData;
    private T mCache;

    protected abstract int getLayoutResId();

    /**
     * The content of the plain page, used when getLayoutResId() is -1.
     */
    public int getCusContentView() {
        return -1;
    }

    protected abstract void refresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent only supplies layout params. inflate does not attach the page to it.
        ViewGroup parent = findViewById(android.R.id.content);
        View page = PullRefreshState.inflate(getLayoutInflater(), parent, getLayoutResId(), getCusContentView());
        setContentView(page);
        mState.bind(page, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        mSmartRefreshLayout = mState.refreshLayout;
        // The cache is read here but shown in onPostCreate, so subclass onCreate work (such as the
        // list's adapter) is done before onCacheLoaded runs.
        mCache = PageCache.read(this, cacheKey(), getCacheDataType());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mCache != null) {
            onCacheLoaded(mCache);
            // Shown once, and the reference is then dropped.
            mCache = null;
        }
        // Runs after the cache is shown, so loaded is set and the loading state is skipped.
        mState.start();
    }

    protected void onLoadSuccess(T data) {
        mLoadedData = data;
        // Writes the data this call received, replacing the previous entry for the key. A null
        // data leaves the entry as it was.
        PageCache.write(this, cacheKey(), getCacheDataType(), data);
        mState.onSuccess(isDataEmpty());
    }

    protected void onLoadFailed(Throwable e) {
        // isDataEmpty reflects the last data shown, whether loaded or cached.
        mState.onFailure(this, e, isDataEmpty());
    }

    /**
     * Whether the loaded data leaves nothing to show: by default an empty collection.
     */
    protected boolean isDataEmpty() {
        return mLoadedData instanceof Collection && ((Collection<?>) mLoadedData).isEmpty();
    }

    protected void onCacheLoaded(T cacheData) {
        // Goes through showData, which sets loaded, so start() does not cover the cache with
        // loading.
        mLoadedData = cacheData;
        mState.showData(isDataEmpty());
    }

    /**
     * Caching needs both this and cacheKey(). If either is null, nothing is read or written.
     */
    protected Type getCacheDataType() {
        return null;
    }

    protected String cacheKey() {
        return null;
    }
}
