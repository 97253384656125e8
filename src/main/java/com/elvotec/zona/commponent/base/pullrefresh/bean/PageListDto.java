package com.elvotec.zona.commponent.base.pullrefresh.bean;

import java.util.ArrayList;

/**
 * One page of rows for a paged list screen (see RefreshRecycleViewActivity.onLoadSuccess).
 */
public class PageListDto<T> {
    /**
     * The page's rows; a page with fewer rows than the page size is the last one.
     */
    public ArrayList<T> dataList = new ArrayList<>();
}
