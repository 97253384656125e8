package com.ixsara.besthouse.activities.release.bean;

/**
 * One village of the village picker's lists (VillageData.hot / list, housingList endpoint): its id
 * and its name.
 */
public class VillageBean {

    /**
     * Sent on as a string in VillageSelectEvent, with title as the display name.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
