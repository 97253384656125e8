package com.ixsara.besthouse.presentation.business;

import com.ixsara.besthouse.model.FriendshipInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * The IM login of the app's user.
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    /**
     * Logs identify in to IM with its signature; once in, the user's friends are read
     * (FriendshipInfo). The result arrives in callback on the main thread.
     */
    public static void loginIm(String identify, String userSig, final TIMCallBack callback) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Errors go to the caller with IM's code and text unchanged.
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                // This is called only to create the friend cache before success is reported. The
                // returned instance is not used.
                FriendshipInfo.getInstance();
                callback.onSuccess();
            }
        });
    }
}
