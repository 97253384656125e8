// Stand-in for Tencent IM SDK's TIMOfflinePushListener: receives a message that arrived while the
// app had no message listener registered (see TIMManager).
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
