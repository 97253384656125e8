package com.ixsara.besthouse.bean.newHouse;

import java.util.List;

/**
 * Answer of the new-house list (Config.newHouse): {status, info, data: [building, ...]}, one page
 * of buildings.
 */
public class NewHouseResultCode {
    private String status;
    private String info;
    private List<NewHouseCommand> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<NewHouseCommand> getData() {
        return data;
    }

    /**
     * One building of the list. price and houseArea are texts ("0" price means not yet priced);
     * time is the opening date; phoneStatus 1 means the building accepts a customer's phone with
     * its middle four digits hidden.
     */
    public static class NewHouseCommand {
        /**
         * A primitive int, so an absent id reads as 0.
         */
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private String propertyType;
        private String saleStatus;
        private String renovate;
        /**
         * Test the unpriced case with "0".equals(price), which also copes with a null price.
         */
        private String price;
        private String houseArea;
        private String housePoint;
        private String time;
        private String address;
        /**
         * Counts all schemes, while commission holds only the first. For example, 3 here with one
         * object means two more schemes exist.
         */
        private int commissionCount;
        /**
         * Only 1 accepts a masked phone, such as 13812345678 given as 138****5678. 0, which is
         * also the value of an absent key, does not.
         */
        private int phoneStatus;
        private CommissionCommand commission;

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

        public String getHousePoint() {
            return housePoint;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public int getCommissionCount() {
            return commissionCount;
        }

        public int getPhoneStatus() {
            return phoneStatus;
        }

        /** The building's first commission scheme, or null when it has none. */
        public CommissionCommand getCommission() {
            return commission;
        }

        public static class CommissionCommand {
            private String commission_rate;

            public String getCommission_rate() {
                return commission_rate;
            }
        }
    }
}
