// Stand-in for Tencent IM SDK's TIMUserStatusListener: the session was ended by the IM cloud.
// The stand-in calls onForceOffline from TIMManager.kickOffline; a signature never expires here.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
