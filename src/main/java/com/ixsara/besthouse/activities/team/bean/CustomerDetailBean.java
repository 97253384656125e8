/*
 * Holds one customer's detail record as fourteen private String fields, each read through a getter
 * of matching name; nothing here sets, checks or converts a value, so any getter can return null
 * when its field was never filled.
 */
package com.ixsara.besthouse.activities.team.bean;

/**
 * A team member's customer as the detail screen shows it (myCustomerDetail endpoint); every value
 * is display text, an empty grade hides the level label.
 */
public class CustomerDetailBean {

    /**
     * With no constructor or setters, only reflection can fill these fields, so a field's name is
     * what such code has to match; renaming one leaves it unset.
     */
    private String customer_name;
    private String grade;
    private String type;
    private String region;
    private String customer_tel;
    private String number;
    private String budget;
    private String area;
    private String layout;
    private String orientation;
    private String property_type;
    private String renovate;
    private String part_name;
    private String part_tel;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getGrade() {
        return grade;
    }

    public String getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public String getNumber() {
        return number;
    }

    public String getBudget() {
        return budget;
    }

    public String getArea() {
        return area;
    }

    public String getLayout() {
        return layout;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getProperty_type() {
        return property_type;
    }

    public String getRenovate() {
        return renovate;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_tel() {
        return part_tel;
    }
}
