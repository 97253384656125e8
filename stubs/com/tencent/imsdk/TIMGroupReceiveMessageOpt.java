// Stand-in for Tencent IM SDK's TIMGroupReceiveMessageOpt: how a message is to be notified. The
// stand-in keeps no per-group settings, so every message is received and notified.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify
}
