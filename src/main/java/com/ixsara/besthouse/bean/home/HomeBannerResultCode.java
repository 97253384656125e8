package com.ixsara.besthouse.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the home banner request with type 1: the banner entries of the home page.
 */
public class HomeBannerResultCode implements Serializable {
    private String status;
    /**
     * Serializing this answer also needs HomeBannerCommand to be Serializable, since its entries
     * go with it.
     */
    private List<HomeBannerCommand> data;

    public String getStatus() {
        return status;
    }

    public List<HomeBannerCommand> getData() {
        return data;
    }
}
