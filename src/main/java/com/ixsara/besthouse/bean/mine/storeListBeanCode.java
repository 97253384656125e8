package com.ixsara.besthouse.bean.mine;

/**
 * Answer of myUser/storeDetail: the store the user is bound to.
 */
public class storeListBeanCode {

    /**
     * Shares storeListBean.InfoBean with the list answer, so a change to that class affects both.
     */
    private storeListBean.InfoBean data;

    public storeListBean.InfoBean getData() {
        return data;
    }
}
