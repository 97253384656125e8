// Stand-in for Tencent IM SDK's TIMCallBack: the result of an IM call that returns no value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
