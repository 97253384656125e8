package com.ixsara.besthouse.bean.newHouse;

import com.elvotec.zona.commponent.popup.ConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The metro lines of the city (assets/dt.json): {data: [line, ...]}, each line with its stations
 * in sonArea; a station has its name and place ("lng", "lat" as texts). The first entry of each
 * list is the "不限" (no limit) choice.
 */
public class SbwInfo {
    private List<SbwBean> data;

    public List<SbwBean> getData() {
        return data;
    }

    /** The lines (or stations) of the list that are real: without the "不限" entries and nameless ones. */
    public static List<SbwBean> removeInvalid(List<SbwBean> list) {
        // Never returns null: a null list gives an empty one, so callers can loop over the result
        // directly.
        List<SbwBean> valid = new ArrayList<>();
        if (list != null) {
            for (SbwBean bean : list) {
                String name = bean.getArea_name();
                // Drops entries with a null or empty name as well as the AreaInfo.NO_LIMIT choice,
                // and keeps the order of the rest.
                if (name != null && !name.isEmpty() && !AreaInfo.NO_LIMIT.equals(name)) {
                    valid.add(bean);
                }
            }
        }
        return valid;
    }

    public static class SbwBean implements ConditionBean {
        private String area_name;
        private String lng;
        private String lat;
        private List<SbwBean> sonArea;

        public String getArea_name() {
            return area_name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<SbwBean> getSonArea() {
            return sonArea;
        }

        /** Shown in the condition pop-ups by its full name. */
        @Override
        public String getShowCondition() {
            return area_name;
        }

        /** The next level in the condition pop-ups: the real places under it. */
        @Override
        public List<? extends ConditionBean> getSubitems() {
            // Filtered again on every call; a line with no sonArea gives an empty list, not null.
            return removeInvalid(sonArea);
        }
    }
}
