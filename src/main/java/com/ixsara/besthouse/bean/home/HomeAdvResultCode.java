package com.ixsara.besthouse.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the home banner request with type 2: the splash adverts. Only the first one's image is
 * kept (in the "adv" preferences, for the splash screen).
 */
public class HomeAdvResultCode implements Serializable {
    private String status;
    /**
     * Only element 0 is read; check for null and for an empty list before indexing it.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
