/*
 * Carries two lists of village entries, one under hot and one under list, read only through
 * getters.
 */
package com.ixsara.besthouse.activities.release.bean;

import java.util.ArrayList;

public class VillageData {

    private ArrayList<VillageBean> hot;
    private ArrayList<VillageBean> list;

    public ArrayList<VillageBean> getHot() {
        return hot;
    }

    public ArrayList<VillageBean> getList() {
        return list;
    }

}
