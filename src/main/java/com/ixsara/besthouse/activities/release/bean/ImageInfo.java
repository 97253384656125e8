/*
 * Pairs an image id with the image path given to the constructor, which getF returns as stored.
 */
package com.ixsara.besthouse.activities.release.bean;

public class ImageInfo {
    private String img_id;
    private String f;

    public ImageInfo(String img_id, String imagePath) {
        this.img_id = img_id;
        this.f = imagePath;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getF() {
        return f;
    }
}
