// Stand-in for Tencent QQ SDK's Tencent: shares to QQ. No QQ app can be reached here, so
// shareToQQ checks the share and reports it to the listener on the main looper: onComplete with
// {"ret":0, "req_type", "title", "targetUrl" or "imageLocalUrl"}, or onError when the kind is
// unknown, a link share has no targetUrl, or an image share's local file does not exist. As no QQ
// screen is ever opened, no activity result belongs to it: onActivityResultData returns false.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Null when appId is empty. */
    public static Tencent createInstance(String appId, Context context) {
        return appId == null || appId.isEmpty() ? null : new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        int type = params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        String problem = null;
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put(QQShare.SHARE_TO_QQ_KEY_TYPE, type)
                    .put(QQShare.SHARE_TO_QQ_TITLE, params.getString(QQShare.SHARE_TO_QQ_TITLE));
            if (type == QQShare.SHARE_TO_QQ_TYPE_DEFAULT) {
                String url = params.getString(QQShare.SHARE_TO_QQ_TARGET_URL);
                if (url == null || url.isEmpty()) {
                    problem = "targetUrl is required";
                }
                response.put(QQShare.SHARE_TO_QQ_TARGET_URL, url);
            } else if (type == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                String path = params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
                if (path == null || !new File(path).isFile()) {
                    problem = "image file not found: " + path;
                }
                response.put(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
            } else {
                problem = "unknown share kind " + type;
            }
        } catch (JSONException e) {
            problem = e.getMessage();
        }
        final String error = problem;
        final JSONObject result = response;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(new UiError(-6, "share parameters are wrong", error + " (app " + appId + ")"));
            } else {
                listener.onComplete(result);
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
