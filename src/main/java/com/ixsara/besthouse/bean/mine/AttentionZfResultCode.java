package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * The user's followed rented houses (myUser/attentionHouse with status 3).
 */
public class AttentionZfResultCode {

    private String status;
    private String info;
    private List<AttentionZf> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<AttentionZf> getData() {
        return data;
    }

    public static class AttentionZf {
        private int id;
        private String title;
        private String subtitle;
        private String photo;
        private List<String> trait;
        private String commission;
        private String price;
        private String layout;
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

        public List<String> getTrait() {
            return trait;
        }

        public String getCommission() {
            return commission;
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
    }
}
