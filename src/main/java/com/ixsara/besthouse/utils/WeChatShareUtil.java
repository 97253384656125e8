/*
 * Keeps one SDK handle, created and registered with the app id on the first getInstance call;
 * later calls reuse it and ignore their context. sharePic and shareUrl each wrap their content in
 * a media message with a 150-pixel JPEG thumbnail. They then pass it to send, which checks for the
 * app, tags the request and picks the scene.
 */
package com.ixsara.besthouse.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares pictures and links to WeChat through the WeChat SDK. Each call returns false when WeChat
 * is not installed (or refuses the request), so the caller can say so.
 * The scene argument: 0 sends to a chat, 1 posts to Moments.
 */
public class WeChatShareUtil {

    /** The app's WeChat app id (the same placeholder the report screen registers). */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Side in pixels of the square thumbnail; the picture is scaled to 150 by 150 without keeping
     * its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private static WeChatShareUtil instance;
    private final IWXAPI api;

    private WeChatShareUtil(Context context) {
        // Uses the application context, so the singleton keeps no reference to the calling
        // activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil(context);
        }
        return instance;
    }

    public boolean sharePic(Bitmap bitmap, int scene) {
        // A null picture is refused before the installed check, so false here does not mean WeChat
        // is missing.
        if (bitmap == null) {
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        return send("img", msg, scene);
    }

    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        // Without a thumbnail bitmap the link is sent with no thumbData.
        if (thumb != null) {
            msg.thumbData = thumb(thumb);
        }
        return send("webpage", msg, scene);
    }

    private boolean send(String type, WXMediaMessage msg, int scene) {
        if (!api.isWXAppInstalled()) {
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction id is the type followed by the current time in milliseconds, such as "img"
        // plus the millisecond count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to a chat, so 2 or -1 also send to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    private static byte[] thumb(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85; JPEG has no alpha channel, so transparent areas of the picture lose
        // their transparency in the thumbnail.
        small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
