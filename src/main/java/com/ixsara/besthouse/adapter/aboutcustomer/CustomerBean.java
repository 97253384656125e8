/*
 * Holds five strings for one customer row (name, house type, intention, news, grade), set through
 * the constructor and changed through setters.
 */
package com.ixsara.besthouse.adapter.aboutcustomer;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java serialization; every field is a
 * String.
 */
public class CustomerBean implements Serializable {
    private String customerName;
    private String houseType;
    private String intention;
    private String news;
    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * The argument order is name, house type, intention, news, grade; all five are stored as
     * given, nulls included.
     */
    public CustomerBean(String customerName, String houseType, String intention, String news, String grade) {
        this.customerName = customerName;
        this.houseType = houseType;
        this.intention = intention;
        this.news = news;
        this.grade = grade;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }
}
