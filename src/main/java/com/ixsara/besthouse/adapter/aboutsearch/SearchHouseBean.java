/*
 * Holds one search result's display values as nine strings, all set together by the constructor
 * and read or replaced one at a time through getters and setters. Its field names match the views
 * in SearchHouseAdapter's row holder. The address field matches the view that holder fills from
 * the subtitle.
 */
package com.ixsara.besthouse.adapter.aboutsearch;

import java.io.Serializable;

/**
 * It implements Serializable without a declared serialVersionUID, so the runtime computes one from
 * the class shape. Adding, removing or retyping a field changes that value, and older serialized
 * forms then fail to load.
 */
public class SearchHouseBean implements Serializable {

    private String imgUrl;
    private String houseName;
    private String houseType;
    private String isSeal;
    private String renovation;
    private String houseAddress;
    private String commissionScheme;
    private String housePrice;
    private String houseArea;


    /**
     * The arguments come in field order, and each reference is stored as given, so a null argument
     * stays null.
     */
    public SearchHouseBean(String imgUrl, String houseName, String houseType, String isSeal, String renovation, String houseAddress, String commissionScheme, String housePrice, String houseArea) {
        this.imgUrl = imgUrl;
        this.houseName = houseName;
        this.houseType = houseType;
        this.isSeal = isSeal;
        this.renovation = renovation;
        this.houseAddress = houseAddress;
        this.commissionScheme = commissionScheme;
        this.housePrice = housePrice;
        this.houseArea = houseArea;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getIsSeal() {
        return isSeal;
    }

    public void setIsSeal(String isSeal) {
        this.isSeal = isSeal;
    }

    public String getRenovation() {
        return renovation;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getCommissionScheme() {
        return commissionScheme;
    }

    public void setCommissionScheme(String commissionScheme) {
        this.commissionScheme = commissionScheme;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }
}
