package com.ixsara.besthouse.activities.station.bean;

import java.util.ArrayList;

/**
 * One village of the stationed agent's projects (StationMyProjectInfo.villageList) with its
 * houses; the list shows it as a group header followed by the houses.
 */
public class VillageListItem {

    private String title;
    private int id;
    private int houseCount;
    /**
     * The constructor leaves this null. Only parsed items carry houses, so callers must handle
     * null.
     */
    private ArrayList<HouseListItem> houseList;

    /**
     * Builds a village header with no houses; getHouseList returns null for it.
     */
    public VillageListItem(String title, int id, int houseCount) {
        this.title = title;
        this.id = id;
        this.houseCount = houseCount;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public ArrayList<HouseListItem> getHouseList() {
        return houseList;
    }
}
