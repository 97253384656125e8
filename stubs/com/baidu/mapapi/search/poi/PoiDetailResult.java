// Stand-in for Baidu Map SDK's PoiDetailResult: the app's listener must take it; the stand-in's
// PoiSearch makes no detail searches, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
