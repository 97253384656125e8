/*
 * Models the invitation commission answer in three nested levels: a wrapper with a status and a
 * message, a Data summary with the invite count and two money texts, and a list of invited users.
 * Each invited user has a name, phone, group, deal count and reward.
 */
package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * Answer of Config.invitationCommission: {status, info, data: {invitationCount, amountMoney,
 * actualMoney, userList: [invited user]}}.
 */
public class InviteUserResultCode {

    private String status;
    private String info;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Read from the answer rather than computed from userList, so the two can differ.
         */
        private int invitationCount;
        /**
         * The amount and the actual money are both texts, so any arithmetic on them needs parsing
         * first.
         */
        private String amountMoney;
        private String actualMoney;
        private List<InviteUser> userList;

        public int getInvitationCount() {
            return invitationCount;
        }

        public String getAmountMoney() {
            return amountMoney;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public List<InviteUser> getUserList() {
            return userList;
        }

        public static class InviteUser {
            private String user;
            private String phone;
            private String groupName;
            private int dealCount;
            private String rewardMoney;

            public String getUser() {
                return user;
            }

            public String getPhone() {
                return phone;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getDealCount() {
                return dealCount;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }
        }
    }
}
