package com.ixsara.besthouse.activities.team.bean;

import java.util.List;

/**
 * One house in the team's house pool (teamHouseList endpoint); commissionCount is the number of
 * commission plans, trait the house's labels.
 */
public class TeamHouseItem {

    private String photo;
    private String title;
    private String subtitle;
    private String commission;
    /**
     * An int, so it reads 0 when the response leaves it out.
     */
    private int commissionCount;
    private String layout;
    private String area;
    private int price;
    /**
     * Null when the response has no labels. Use getTraitSize for a count rather than
     * getTrait().size().
     */
    private List<String> trait;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCommission() {
        return commission;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public String getLayout() {
        return layout;
    }

    public String getArea() {
        return area;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getTrait() {
        return trait;
    }

    /**
     * Number of labels, 0 when the JSON carries none.
     */
    public int getTraitSize() {
        return trait == null ? 0 : trait.size();
    }
}
