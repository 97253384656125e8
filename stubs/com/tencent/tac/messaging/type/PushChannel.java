// Stand-in for Tencent TAC Messaging's PushChannel: the channel a push came through. The
// stand-in has one, its own in-process channel.
package com.tencent.tac.messaging.type;

public enum PushChannel {
    SELF
}
