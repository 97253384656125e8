/*
 * Models the followed new houses answer: a status, a message and a list of building cards. Each
 * card carries texts for the type, sale state, decoration, price and area, plus a count and one
 * nested commission object whose rate is a text. Unlike the detail answer's list of schemes,
 * commission here is a single object.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * The user's followed new houses (myUser/attentionHouse with status 1).
 */
public class AttentionXfResultCode {

    private String status;
    private String info;
    private List<AttentionXf> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<AttentionXf> getData() {
        return data;
    }

    public static class AttentionXf {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        private String price;
        private String houseArea;
        /**
         * This number is sent separately from the commission object below. That object holds only
         * one scheme, so this count is not derived from it.
         */
        private int commissionCount;
        /**
         * A missing key leaves this null, so check it before reading its rate.
         */
        private CommissionBean commission;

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

        public CommissionBean getCommission() {
            return commission;
        }

        /** The first commission scheme of the building. */
        public static class CommissionBean {
            private String commission_rate;

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
