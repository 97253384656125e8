// Stand-in for Tencent TAC Messaging's TACNotification: a notification shown by the push service.
// The app's receiver only logs it; the stand-in service delivers text messages only (see
// TACMessagingService), so it never hands one out.
package com.tencent.tac.messaging;

public class TACNotification {
}
