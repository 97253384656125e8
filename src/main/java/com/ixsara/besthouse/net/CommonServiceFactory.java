/*
 * Holds one shared instance that lazily asks ServiceFactory for the CommonService implementation
 * and caches it.
 */
package com.ixsara.besthouse.net;

import com.elvotec.zona.baselib.network.service.ServiceFactory;

public class CommonServiceFactory {

    private static volatile CommonServiceFactory sInstance = null;

    private CommonService mCommonService;

    private CommonServiceFactory() {
    }

    public static CommonServiceFactory getInstance() {
        // Double-checked locking; the volatile field keeps the unlocked first check from seeing a
        // half-built instance.
        if (sInstance == null) {
            synchronized (CommonServiceFactory.class) {
                if (sInstance == null) {
                    sInstance = new CommonServiceFactory();
                }
            }
        }
        return sInstance;
    }

    public CommonService commonService() {
        if (this.mCommonService == null) {
            this.mCommonService = ServiceFactory.getInstance().forService(CommonService.class);
        }
        return this.mCommonService;
    }

}
