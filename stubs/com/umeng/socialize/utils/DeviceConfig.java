// Stand-in for Umeng Share SDK's DeviceConfig: context holds the application context, which the
// real SDK fills when it starts; the stand-in takes it from the running application when this
// class is first used.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class DeviceConfig {
    public static Context context = ActivityThread.currentApplication();
}
