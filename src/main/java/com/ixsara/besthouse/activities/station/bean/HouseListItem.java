package com.ixsara.besthouse.activities.station.bean;

import com.ixsara.besthouse.activities.myhouse.bean.MyhouseBean;

/**
 * One house of a project village (VillageListItem.houseList), the same card as a released house
 * (MyhouseBean). show is list state only (whether its village group is open), never read from
 * the JSON.
 */
public class HouseListItem extends MyhouseBean {

    /**
     * transient keeps it out of serialization, so every parsed item starts with its group closed.
     */
    private transient boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
