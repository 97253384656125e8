// Stand-in for Tencent IM SDK's TIMImageElem: a picture element, given by the path of the picture
// file. The IM cloud here lives in this process, so the path stays readable for the receiver.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Receivers read the sender's local path in this stub; the SDK uploads the picture and gives
     * receivers image URLs instead.
     */
    public String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
