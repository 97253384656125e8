// Stand-in for Tencent IM SDK's TIMConnListener: connection events of the IM session.
// The in-process stand-in reports onConnected when a login succeeds; it has no network to lose.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
