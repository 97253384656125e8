// Stand-in for Tencent TAC Messaging's TACMessagingToken: the device's push registration token.
package com.tencent.tac.messaging;

public class TACMessagingToken {
    private final String token;

    TACMessagingToken(String token) {
        this.token = token;
    }

    public String getTokenString() {
        return token;
    }
}
