// Stand-in for Tencent IM SDK's TIMLogLevel: how much the stand-in logs when log printing is on.
package com.tencent.imsdk;

public enum TIMLogLevel {
    /**
     * Only DEBUG exists in this stub; the SDK's enum has further levels.
     */
    DEBUG
}
