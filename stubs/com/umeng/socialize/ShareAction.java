// Stand-in for Umeng Share SDK's ShareAction: shares text to a platform. No platform app can be
// reached here, so share() reports the share to the listener on the main looper: onStart, then
// onResult, or onError when no platform or no text was given.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA platform;
    private String text;
    private UMShareListener listener;

    /**
     * The activity is ignored; Umeng's ShareAction uses it to open the platform app.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        final String problem = p == null ? "no platform" : text == null || text.isEmpty() ? "no text to share" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (problem != null) {
                l.onError(p, new IllegalArgumentException(problem));
                return;
            }
            l.onStart(p);
            l.onResult(p);
        });
    }
}
