/*
 * Holds the parsed list of the user's project buildings, each with its listing texts and its
 * commission schemes. The fields have getters only, and nothing here sets or checks them.
 */
package com.ixsara.besthouse.model;

import java.util.List;

/**
 * The buildings of the user's case field (CaseField/auditManageMyProject), shown by MyProjectFragment.
 */
public class MyProjectInfo {

    /**
     * Starts null, and nothing here puts an empty list in its place.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        /**
         * price and houseArea are kept as texts, with no arithmetic or unit applied here.
         */
        private String price;
        private String houseArea;
        /**
         * A separate number from the commission list; nothing here ties it to that list's size.
         */
        private int commissionCount;
        private List<CommissionBean> commission;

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

        public String getPrice() {
            return price;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public int getCommissionCount() {
            return commissionCount;
        }

        public List<CommissionBean> getCommission() {
            return commission;
        }

        /** One commission scheme of the building. */
        public static class CommissionBean {
            private String name;
            /**
             * Held as text; turning it into a number is left to whoever reads it.
             */
            private String commission_rate;

            public String getName() {
                return name;
            }

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
