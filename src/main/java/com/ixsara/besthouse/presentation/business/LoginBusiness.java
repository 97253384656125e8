package com.ixsara.besthouse.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * The IM login of the app's user.
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    /**
     * Logs identify in to IM with its signature; the result arrives in callback on the main
     * thread.
     */
    public static void loginIm(String identify, String userSig, TIMCallBack callback) {
        TIMManager.getInstance().login(identify, userSig, callback);
    }
}
