package com.ixsara.besthouse.adapter.aboutcustomer;

/**
 * One cell of the customer detail grid: a label and its value.
 */
public class CustomerDetailBean {
    private String name;
    private String info;

    /**
     * name is the cell's label and info its value, both kept exactly as passed.
     */
    public CustomerDetailBean(String name, String info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
