package com.ixsara.besthouse.bean;

import java.util.List;

/**
 * One second-hand or rent house of a list (index.php/api/house/list, house/recommend). count is the
 * number of houses the whole query matches, carried on every item of a page.
 */
public class HouseInfo {
    private int id;
    /**
     * This is the total for the whole query, repeated on every item, not the size of this page.
     * Read it from any one item.
     */
    private int count;
    private String title;
    private String subtitle;
    private String photo;
    /**
     * price is an int, unlike area and commission, which are text.
     */
    private int price;
    private String area;
    private String layout;
    private String commission;
    private String address;
    private String housePoint;
    /** "lng,lat" */
    private String location;
    private List<String> trait;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPrice() {
        return price;
    }

    public String getArea() {
        return area;
    }

    public String getLayout() {
        return layout;
    }

    public String getCommission() {
        return commission;
    }

    public String getAddress() {
        return address;
    }

    public String getHousePoint() {
        return housePoint;
    }

    public String getLocation() {
        return location;
    }

    public List<String> getTrait() {
        return trait;
    }
}
