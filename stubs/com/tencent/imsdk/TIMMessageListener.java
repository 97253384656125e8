// Stand-in for Tencent IM SDK's TIMMessageListener: new messages of the logged-in user, in the
// order they arrived. Returning true stops them from reaching listeners added later.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
