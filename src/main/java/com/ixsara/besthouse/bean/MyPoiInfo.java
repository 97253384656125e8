/*
 * Extends the Baidu map PoiInfo with a selection flag for marking chosen places.
 */
package com.ixsara.besthouse.bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class MyPoiInfo extends PoiInfo {
    private boolean isSel;

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

}
