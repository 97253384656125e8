// Stand-in for Umeng Share SDK's SHARE_MEDIA: the platform a share goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
