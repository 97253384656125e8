package com.ixsara.besthouse.adapter.abouthome.home;

import java.io.Serializable;

/**
 * Serializable holder for one image URL and two name strings. The only constructor sets all three
 * in the order URL, first name, second name. Each value has its own getter and setter, and there
 * is no validation, so any of them may be null.
 */
public class HomePushBean implements Serializable{

    private String homeImageUrl;
    private String homeImageName1;
    private String homeImageName2;

    public HomePushBean(String homeImageUrl, String homeImageName1, String homeImageName2) {
        this.homeImageUrl = homeImageUrl;
        this.homeImageName1 = homeImageName1;
        this.homeImageName2 = homeImageName2;
    }

    public String getHomeImageUrl() {
        return homeImageUrl;
    }

    public void setHomeImageUrl(String homeImageUrl) {
        this.homeImageUrl = homeImageUrl;
    }

    public String getHomeImageName1() {
        return homeImageName1;
    }

    public void setHomeImageName1(String homeImageName1) {
        this.homeImageName1 = homeImageName1;
    }

    public String getHomeImageName2() {
        return homeImageName2;
    }

    public void setHomeImageName2(String homeImageName2) {
        this.homeImageName2 = homeImageName2;
    }


}
