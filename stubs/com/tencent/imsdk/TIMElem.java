// Stand-in for Tencent IM SDK's TIMElem: one element (text, picture, location, custom data) of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
