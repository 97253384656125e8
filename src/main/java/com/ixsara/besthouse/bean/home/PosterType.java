package com.ixsara.besthouse.bean.home;

/**
 * A poster template offered by the poster screen: the picture of its thumbnail (a URI text).
 */
public class PosterType {
    private String thumb_img;

    /**
     * Keeps the text as given; it is not parsed or checked here.
     */
    public PosterType(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
