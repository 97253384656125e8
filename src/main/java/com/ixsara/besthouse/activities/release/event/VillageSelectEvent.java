/*
 * An event that carries a selected id and name, plus a resource type telling which flow made the
 * selection; the constants 1, 2 and 3 name those flows.
 */
package com.ixsara.besthouse.activities.release.event;

import com.elvotec.zona.baselib.event.Event;

public class VillageSelectEvent implements Event {

    public static final int TYPE_RELEASE_SECOND=1;
    public static final int TYPE_RELEASE_RENT=2;
    public static final int TYPE_HOUSE_MATCH=3;

    String id, name;//选中信息
    public int resouceType;//1:二手房发布 2:租房发布

    public VillageSelectEvent(int resouceType, String id, String name) {
        this.id = id;
        this.name = name;
        this.resouceType = resouceType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares against the literal 1, the same value as TYPE_RELEASE_SECOND, so rent and
     * house-match events give false.
     */
    public boolean isSecondHouse() {
        return resouceType == 1;
    }
}
