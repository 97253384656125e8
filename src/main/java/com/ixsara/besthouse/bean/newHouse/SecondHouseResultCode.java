package com.ixsara.besthouse.bean.newHouse;

import java.util.List;

/**
 * Answer of the second-hand / rent list (Config.secondHouse) as the house chooser reads it:
 * {status, info, data: [house, ...]}. commission is the text of the house's commission.
 */
public class SecondHouseResultCode {
    private String status;
    private String info;
    /**
     * Stays null when the answer carries no data, so check it before looping.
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

    public static class DataBean {
        private String title;
        private String photo;
        private String commission;
        /**
         * An int kept apart from the commission text; it reads 0 when never set, and the shown
         * code does not derive one from the other.
         */
        private int commissionCount;

        public String getTitle() {
            return title;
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
    }
}
