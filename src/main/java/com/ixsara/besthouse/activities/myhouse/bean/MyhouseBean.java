package com.ixsara.besthouse.activities.myhouse.bean;

import java.util.List;

/**
 * One house the user released (myReleaseHouse endpoint); the photo path is relative to
 * Config.imgUrl and trait holds the house's labels (the list shows at most three).
 */
public class MyhouseBean {

    private int id;
    private String photo;
    private String title;
    private String subtitle;
    private String commission;
    private String layout;
    private String area;
    private int price;
    private List<String> trait;

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCommission() {
        return commission;
    }

    public String getLayout() {
        return layout;
    }

    public String getArea() {
        return area;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Returns the bean's own list, so changing it changes the bean.
     */
    public List<String> getTrait() {
        return trait;
    }
}
