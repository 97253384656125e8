/*
 * Holds the financial product list answer as plain objects: the top-level status and a list of
 * products, each product a set of display texts with getters only. The field names mirror the
 * answer's keys, so renaming any field leaves it unfilled.
 */
package com.ixsara.besthouse.bean.home;

import java.util.List;

/**
 * Answer of the financial product list (Config.FinancialProducts): {status, info, data: [product]}.
 */
public class FinancialProductsCommand {

    private String status;
    private String info;
    /**
     * Products in the answer's list; the field stays null when the answer carries no data.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String title;
        private String loan_rate;
        private String quota_range;
        private String loan_cycle;
        private String next_time;
        private String favoured_policy;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getLoan_rate() {
            return loan_rate;
        }

        public String getQuota_range() {
            return quota_range;
        }

        public String getLoan_cycle() {
            return loan_cycle;
        }

        public String getNext_time() {
            return next_time;
        }

        public String getFavoured_policy() {
            return favoured_policy;
        }
    }
}
