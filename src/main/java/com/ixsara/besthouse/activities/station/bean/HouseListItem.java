package com.ixsara.besthouse.activities.station.bean;

import java.util.List;

/**
 * One house of a project village (VillageListItem.houseList). show is list state only (whether
 * its village group is open), never read from the JSON.
 */
public class HouseListItem {

    private int id;
    private String photo;
    private String title;
    private String subtitle;
    private String commission;
    private String layout;
    private String area;
    private int price;
    private List<String> trait;
    private transient boolean show;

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

    public List<String> getTrait() {
        return trait;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
