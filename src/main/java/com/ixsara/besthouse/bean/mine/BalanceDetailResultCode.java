package com.ixsara.besthouse.bean.mine;

import java.util.List;

/** Answer of the balance records (Config.orderList): one page, newest first. */
public class BalanceDetailResultCode {

    private String status;
    private String info;
    private List<BalanceDetail> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<BalanceDetail> getData() {
        return data;
    }

    public static class BalanceDetail {

        private String title;
        /**
         * The record's time as a text, shown as given.
         */
        private String time;
        /** the balance after this record */
        private String balance;
        /** signed amount, e.g. "+12000.00" or "-500.00" */
        private String dealMoney;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getBalance() {
            return balance;
        }

        /**
         * Keep the sign when showing it, since it tells income from spending. The balance before
         * the record is balance minus this: "11500.00" after "-500.00" means 12000.00 before.
         */
        public String getDealMoney() {
            return dealMoney;
        }
    }
}
