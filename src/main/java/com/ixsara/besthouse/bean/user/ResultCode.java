package com.ixsara.besthouse.bean.user;

import java.util.List;

/**
 * The server's answer to login, SMS-code login, gesture login (savaData) and the account screens:
 * status "y" or "n", the message to show, and the user's data.
 */
public class ResultCode {
    /**
     * Compared as text ("y" or "n"), not as a boolean.
     */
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

    /**
     * The logged-in user: type is the role (1 agent ...), store_id 0 means no store is bound,
     * payPassword 1 means a pay password is set.
     */
    public static class Data {
        private int user_id;
        private String phone;
        private String name;
        private String avatar;
        private String userSig;
        /**
         * An int role code; when never set it reads 0, which is not the agent value 1.
         */
        private int type;
        private String groupTitle;
        private String id_card_no;
        /**
         * When never set this also reads 0, which means no store is bound.
         */
        private int store_id;
        private String boundStore;
        /**
         * Only 1 means a pay password is set; any other value, including 0, means none.
         */
        private int payPassword;
        private String customerPhone;
        /**
         * Null when the answer lists no cards; each card number stays text exactly as sent.
         */
        private List<BankCommand> bank;

        public int getUser_id() {
            return user_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The only setter, so the avatar can be replaced in place while every other field keeps
         * the value from the answer.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserSig() {
            return userSig;
        }

        public int getType() {
            return type;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getBoundStore() {
            return boundStore;
        }

        public int getPayPassword() {
            return payPassword;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public List<BankCommand> getBank() {
            return bank;
        }

        /** A bank card of the user. */
        public static class BankCommand {
            private String bank_title;
            private String bank_number;

            public String getBank_title() {
                return bank_title;
            }

            public String getBank_number() {
                return bank_number;
            }
        }
    }
}
