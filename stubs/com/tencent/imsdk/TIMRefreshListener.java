// Stand-in for Tencent IM SDK's TIMRefreshListener: told when the logged-in user's data (friends,
// conversations) is ready to be read again; the in-process cloud tells it after each login.
package com.tencent.imsdk;

public interface TIMRefreshListener {
    void onRefresh();
}
