package com.ixsara.besthouse.bean.home;

import java.util.List;

/**
 * Answer of the financial product types (Config.financialType): {status, info, data: [{id, title}]}.
 * SaveCommand keeps the list for the reservation screen.
 */
public class FinancialProductsType {

    private String status;
    private String info;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an absent key reads as 0 and cannot be told apart from a real id of
         * 0.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
