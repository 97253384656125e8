/*
 * Holds one team customer's details as strings plus an int id, with getters only; nothing is
 * parsed or checked here.
 */
package com.ixsara.besthouse.activities.team.bean;

/**
 * One customer in the team's customer list (teamCustomerList endpoint); id opens its detail.
 */
public class Guest {

    /**
     * This id is the only non-string field.
     */
    private int id;
    private String name;
    private String sex;
    private String mobile;
    private String houseTitle;
    private String grade;
    private String houseType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getGrade() {
        return grade;
    }

    public String getHouseType() {
        return houseType;
    }
}
