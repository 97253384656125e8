// Stand-in for Tencent TLS SDK's TLSLoginHelper: the IM account login tickets. A user needs to log
// in unless the in-process IM cloud (TIMManager) holds a session for that identifier.
package tencent.tls.platform;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

public class TLSLoginHelper {
    private static final TLSLoginHelper instance = new TLSLoginHelper();

    public static TLSLoginHelper getInstance() {
        return instance;
    }

    /**
     * Every argument is ignored here, whereas the SDK keeps the app id and account type for its
     * logins.
     */
    public TLSLoginHelper init(Context context, long sdkAppId, int accountType, String appVersion) {
        return this;
    }

    public boolean needLogin(String identifier) {
        return identifier == null || identifier.isEmpty()
                || !identifier.equals(TIMManager.getInstance().getLoginUser());
    }
}
