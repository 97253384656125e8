/*
 * Serializable pair of an image URL and a display name. Both are set by the constructor and can be
 * replaced through setters without checks. HomeResourceAdapter passes the URL to the image loader
 * exactly as it is stored here.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import java.io.Serializable;

public class HomeCollectionBean implements Serializable{

    private String homeImageUrl;
    private String homeImageName;

    public String getHomeImageUrl() {
        return homeImageUrl;
    }

    public void setHomeImageUrl(String homeImageUrl) {
        this.homeImageUrl = homeImageUrl;
    }

    public String getHomeImageName() {
        return homeImageName;
    }

    public void setHomeImageName(String homeImageName) {
        this.homeImageName = homeImageName;
    }

    public HomeCollectionBean(String homeImageUrl, String homeImageName) {
        this.homeImageUrl = homeImageUrl;
        this.homeImageName = homeImageName;
    }
}
