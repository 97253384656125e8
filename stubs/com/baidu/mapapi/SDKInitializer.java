// Stand-in for Baidu Map SDK's SDKInitializer. The real one loads the native map engine before any
// map view exists; the plain Java map stand-ins here need nothing set up, so initialize has
// nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context appContext) {
    }
}
