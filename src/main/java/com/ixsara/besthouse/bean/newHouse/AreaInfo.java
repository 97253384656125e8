package com.ixsara.besthouse.bean.newHouse;

import com.elvotec.zona.commponent.popup.ConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The districts of the city (assets/city.json): {data: [district, ...]}. Each district has its
 * short and full name, its centre ("lng", "lat" as texts) and its parts in sonArea. The first
 * entry of each list is the "不限" (no limit) choice.
 */
public class AreaInfo {
    /** Name of the "no limit" entry that heads each list. */
    static final String NO_LIMIT = "不限";

    private List<AreaBean> data;

    public List<AreaBean> getData() {
        return data;
    }

    /** The entries of the list that are real places: without the "不限" entries and nameless ones. */
    public static List<AreaBean> removeInvalid(List<AreaBean> list) {
        // Always returns a new list, never null; a null input gives an empty one. For example,
        // [不限, A, nameless] gives [A].
        List<AreaBean> valid = new ArrayList<>();
        if (list != null) {
            for (AreaBean bean : list) {
                String name = bean.getArea_name();
                // equals matches only an exact "不限"; a name with spaces around it is kept.
                if (name != null && !name.isEmpty() && !NO_LIMIT.equals(name)) {
                    valid.add(bean);
                }
            }
        }
        return valid;
    }

    public static class AreaBean implements ConditionBean {
        private String area_name;
        private String shortname;
        /**
         * lng and lat are texts and must be parsed before use as coordinates.
         */
        private String lng;
        private String lat;
        /**
         * The same type one level down, so the tree can nest; a "不限" entry heads this list as
         * well.
         */
        private List<AreaBean> sonArea;

        public String getArea_name() {
            return area_name;
        }

        public String getShortname() {
            return shortname;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<AreaBean> getSonArea() {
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
            // Filtered on every call, so the next level never offers 不限 or nameless entries; a
            // null sonArea gives an empty list, not null.
            return removeInvalid(sonArea);
        }
    }
}
