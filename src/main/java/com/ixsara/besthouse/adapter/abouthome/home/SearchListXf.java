/*
 * Holds one page of search results for new buildings: status and info, plus a list of DataBean
 * rows. Each row has its sale status, renovation, price, area and a nested commission object. Only
 * getters exist, so values come from whatever fills the object from outside.
 */
package com.ixsara.besthouse.adapter.abouthome.home;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the keyword search for new houses (type 1): one page of buildings.
 */
public class SearchListXf implements Serializable {
    private String status;
    private String info;
    /**
     * May be null if nothing filled it; getData returns it unchanged.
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
     * Serializable, as is CommissionBean, since serializing the outer object writes every row and
     * each row's commission.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        /**
         * An object rather than the plain string used for commission in SearchListEzf; it may be
         * null, so read getCommission_rate only after checking it.
         */
        private CommissionBean commission;
        private int commissionCount;
        private String price;
        private String houseArea;

        public int getId() {
            return id;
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

        public String getPropertyType() {
            return propertyType;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public String getRenovate() {
            return renovate;
        }

        public CommissionBean getCommission() {
            return commission;
        }

        public int getCommissionCount() {
            return commissionCount;
        }

        public String getPrice() {
            return price;
        }

        public String getHouseArea() {
            return houseArea;
        }

        /** The first commission scheme of the building. */
        public static class CommissionBean implements Serializable {
            private String commission_rate;

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
