/*
 * Holds one page of search results for second-hand and rental houses: the outer status and info,
 * plus a list of DataBean rows. There are getters only and nothing here sets a field, so values
 * come from whatever fills the object from outside.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the keyword search for second-hand (type 2) and rental (type 3) houses: one page of
 * houses. houseType is 1 for a sale, 2 for a rental.
 */
public class SearchListEzf implements Serializable {
    private String status;
    private String info;
    /**
     * May be null if nothing filled it; getData hands it back as is, so callers check before
     * iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Also Serializable because serializing the outer object writes each element of data, and Java
     * serialization throws NotSerializableException on any element that is not.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int houseType;
        private String title;
        private String subtitle;
        private String photo;
        /**
         * Plain text here, unlike the nested commission object of SearchListXf.
         */
        private String commission;
        private int commissionCount;
        private String price;
        private String layout;
        private String houseArea;
        private List<String> trait;

        public int getId() {
            return id;
        }

        public int getHouseType() {
            return houseType;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCommission() {
            return commission;
        }

        public int getCommissionCount() {
            return commissionCount;
        }

        public String getPrice() {
            return price;
        }

        public String getLayout() {
            return layout;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public List<String> getTrait() {
            return trait;
        }
    }
}
