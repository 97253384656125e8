// Stand-in for Baidu Map SDK's PoiIndoorResult: the app's listener must take it; the stand-in's
// PoiSearch makes no indoor searches, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
