// Stand-in for Tencent IM SDK's TIMElemType: the kind of a message element. The stand-in has
// element classes for Text, Image, Location and Custom only; the other kinds name what the app's
// MessageFactory can tell apart.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Face,
    Image,
    Sound,
    Video,
    File,
    Location,
    UGC,
    Custom,
    GroupTips
}
