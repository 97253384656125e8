package com.ixsara.besthouse.bean.home;

import java.io.Serializable;

/**
 * One tile of the home category grid: its title and thumbnail path (relative to Config.imgUrl).
 */
public class HomeTypeCommand implements Serializable {
    private String title;
    /**
     * Join it to Config.imgUrl before loading; on its own it is no full address.
     */
    private String thumb_img;

    public String getTitle() {
        return title;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
