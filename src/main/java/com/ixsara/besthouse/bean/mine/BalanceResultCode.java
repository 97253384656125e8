package com.ixsara.besthouse.bean.mine;

/** Answer of the agent's balance (Config.balance), kept as the text the server gives. */
public class BalanceResultCode {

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
         * A text, not a number: shown as given, and parsed only where arithmetic is needed.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
