// Stand-in for Tencent IM SDK's TIMGroupPendencyItem: a pending group join request. The in-process
// IM cloud has no groups to join; the app only passes this type through a view interface.
package com.tencent.imsdk.ext.group;

public class TIMGroupPendencyItem {
}
