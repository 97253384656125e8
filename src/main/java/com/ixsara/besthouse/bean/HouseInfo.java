package com.ixsara.besthouse.bean;

import java.util.List;

/**
 * A second-hand or rent house as the house list (CommonService.HouseList, Config.secondHouse)
 * gives it: price in 万 (sale) or 元/月 (rent), area in ㎡, housePoint HTML; count is the number of
 * houses matching the request, on every item of the page.
 */
public class HouseInfo {
    private String title;
    private String subtitle;
    private String photo;
    private int price;
    private String area;
    private String layout;
    private List<String> trait;
    private String commission;
    private String address;
    private String housePoint;
    private int count;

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

    public List<String> getTrait() {
        return trait;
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

    public int getCount() {
        return count;
    }
}
