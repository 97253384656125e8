/*
 * Models the agent's commission answer for one kind: a DataBean with integer totals and an order
 * count, and a list of customer deals. Each deal carries the customer's details, a text status
 * beside a numeric stage, the house, the money as text, and a log of audit entries, each with a
 * time and a status. The nesting runs answer, then DataBean, UserListBean and UserAuditLogsBean,
 * and any level is null when its key is missing.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * Answer of the agent's commissions of one kind (Config.myCommission): the totals shown in the
 * three rings and a page of the customers' deals (SaveCommand keeps them for the detail screen).
 */
public class MyCommissionResultCode {

    private String status;
    private String info;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** in yuan: all deals, and those already paid out */
        private int achievementPrice;
        /**
         * The number of orders behind the totals, given by the server rather than counted from
         * userList.
         */
        private int orderCount;
        private int achievementReceiptsPrice;
        private List<UserListBean> userList;

        public int getAchievementPrice() {
            return achievementPrice;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getAchievementReceiptsPrice() {
            return achievementReceiptsPrice;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {

            /**
             * Keeps the underscore of its key; renaming the field breaks its match with the
             * answer.
             */
            private int preparation_rule_id;
            private String user;
            private String sex;
            private String phone;
            /**
             * A text label sent beside numberStatus; nothing here keeps the two in step.
             */
            private String status;
            /** 1 bought, 2 signed, 3 commission applied for, 4 commission paid */
            private int numberStatus;
            private String houseTitle;
            private String houseType;
            private String money;
            /**
             * The deal's audit history, one entry per log with its time and status text, in the
             * answer's order.
             */
            private List<UserAuditLogsBean> userAuditLogs;

            public int getPreparation_rule_id() {
                return preparation_rule_id;
            }

            public String getUser() {
                return user;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatus() {
                return status;
            }

            public int getNumberStatus() {
                return numberStatus;
            }

            public String getHouseTitle() {
                return houseTitle;
            }

            public String getHouseType() {
                return houseType;
            }

            public String getMoney() {
                return money;
            }

            public List<UserAuditLogsBean> getUserAuditLogs() {
                return userAuditLogs;
            }

            public static class UserAuditLogsBean {

                private String time;
                private String auditStatus;

                public String getTime() {
                    return time;
                }

                public String getAuditStatus() {
                    return auditStatus;
                }
            }
        }
    }
}
