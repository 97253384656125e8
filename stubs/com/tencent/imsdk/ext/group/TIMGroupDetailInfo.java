// Stand-in for Tencent IM SDK's TIMGroupDetailInfo: a group's details. The in-process IM cloud has
// no group data; the app only passes this type through a view interface and calls no member.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
}
