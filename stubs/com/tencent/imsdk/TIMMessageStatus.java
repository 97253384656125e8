// Stand-in for Tencent IM SDK's TIMMessageStatus: the send state of a message.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail
}
