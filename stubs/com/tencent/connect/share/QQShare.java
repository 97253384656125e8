// Stand-in for Tencent QQ SDK's QQShare: the keys and share kinds of a QQ share Bundle.
package com.tencent.connect.share;

/**
 * The SDK's QQShare also sends the share itself; this stub only names the Bundle keys and share
 * kinds.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_TITLE = "title";
    /** A link with title, summary and image. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /** A local image file alone. */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
}
