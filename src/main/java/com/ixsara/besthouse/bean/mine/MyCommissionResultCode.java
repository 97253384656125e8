package com.ixsara.besthouse.bean.mine;

/**
 * Answer of the agent's commissions (Config.myCommission). Only the type of its entries is named
 * so far (SaveCommand keeps lists of them); the commission screens add their fields.
 */
public class MyCommissionResultCode {

    public static class DataBean {

        public static class UserListBean {
        }
    }
}
