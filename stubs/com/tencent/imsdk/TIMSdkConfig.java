// Stand-in for Tencent IM SDK's TIMSdkConfig: the settings handed to TIMManager.init. The stand-in
// reads the log settings (its own log lines go to android.util.Log); it has no crash reporter.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;
    private boolean logPrint;
    private TIMLogLevel logLevel;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        logLevel = level;
        return this;
    }

    int getSdkAppId() {
        return sdkAppId;
    }

    boolean logs() {
        // Any level turns logging on, and nothing is filtered by level in this stub, unlike the
        // SDK.
        return logPrint && logLevel != null;
    }
}
