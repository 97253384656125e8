package com.ixsara.besthouse.bean;

/**
 * The house card sent into a chat from a house's detail screen (sent as JSON in the message).
 * type: "1" new building (price per ㎡), "2" second-hand (price in 万), "3" rent (price per month).
 */
public class SendHouresInfo {
    private String building_id;
    /**
     * The price is text whose unit depends on type. With type "2", a price of "120" means 120 万;
     * with type "1" it is per ㎡.
     */
    private String price;
    private String name;
    private String houseArea;
    private String proportion;
    /**
     * type is a string code ("1", "2" or "3"), not an int, so compare it as text.
     */
    private String type;
    private String imgUrl;
    private String houseLayout;

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHouseLayout() {
        return houseLayout;
    }

    public void setHouseLayout(String houseLayout) {
        this.houseLayout = houseLayout;
    }
}
