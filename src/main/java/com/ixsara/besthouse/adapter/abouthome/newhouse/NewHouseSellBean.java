/*
 * Describes one hot-selling unit as six strings: an image URL, name, area, type, price and a sell
 * label. The constructor sets all six together, and each has a matching getter and setter.
 * Implementing Serializable, with only String fields, lets an instance be put into an Intent or
 * Bundle as a Serializable extra.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

import java.io.Serializable;

/**
 * 热销单位数据类
 */
public class NewHouseSellBean implements Serializable{


    private String homeImageUrl;
    private String houseName;
    private String houseArea;
    private String housetype;
    private String housePrice;
    private String houseIsSell;




    /**
     * Arguments are stored in the order given: image URL, name, area, type, price, then the sell
     * label last.
     */
    public NewHouseSellBean(String homeImageUrl, String houseName, String houseArea, String housetype, String housePrice, String houseIsSell) {
        this.homeImageUrl = homeImageUrl;
        this.houseName = houseName;
        this.houseArea = houseArea;
        this.housetype = housetype;
        this.housePrice = housePrice;
        this.houseIsSell = houseIsSell;
    }

    public String getHomeImageUrl() {
        return homeImageUrl;
    }

    public void setHomeImageUrl(String homeImageUrl) {
        this.homeImageUrl = homeImageUrl;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHouseIsSell() {
        return houseIsSell;
    }

    public void setHouseIsSell(String houseIsSell) {
        this.houseIsSell = houseIsSell;
    }
}
