package com.ixsara.besthouse.adapter.aboutcustomer;

/**
 * One follow-up of a customer: when, the agent's title and name, and what was done.
 */
public class CustomerFollowBean {
    private String time;
    private String nameType;
    private String name;
    private String info;

    /**
     * All four are display text kept as passed: nameType holds the agent's title and name holds
     * the agent's name.
     */
    public CustomerFollowBean(String time, String nameType, String name, String info) {
        this.time = time;
        this.nameType = nameType;
        this.name = name;
        this.info = info;
    }

    public String getTime() {
        return time;
    }

    public String getNameType() {
        return nameType;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
