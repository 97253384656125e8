/*
 * Plain data holder for a project summary: a house count and a list of VillageListItem entries,
 * read and replaced through unchecked accessors. The list stays null until it is set.
 */
package com.ixsara.besthouse.activities.station.bean;

import java.util.ArrayList;

public class StationMyProjectInfo {
    private int houseCount;
    private ArrayList<VillageListItem> villageList;

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public ArrayList<VillageListItem> getVillageList() {
        return villageList;
    }

    public void setVillageList(ArrayList<VillageListItem> villageList) {
        this.villageList = villageList;
    }
}
