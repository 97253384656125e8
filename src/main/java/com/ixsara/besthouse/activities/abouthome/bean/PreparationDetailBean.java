package com.ixsara.besthouse.activities.abouthome.bean;

import java.util.ArrayList;

/**
 * A report's history (preparationLogs endpoint): the progress log, the customer follow-ups and the
 * applicant's images. Lists stay null when the JSON leaves them out.
 */
public class PreparationDetailBean {

    /**
     * The getters return these lists themselves, not copies, so a caller that sorts or trims one
     * changes the bean for every later reader.
     */
    private ArrayList<PreparationLog> preparationLogs;
    private ArrayList<CustomerFollowup> preparationCustomerFollowupList;
    private ArrayList<Images> images;

    public ArrayList<PreparationLog> getPreparationLogs() {
        return preparationLogs;
    }

    public ArrayList<CustomerFollowup> getPreparationCustomerFollowupList() {
        return preparationCustomerFollowupList;
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    /**
     * One progress step: when it happened and the status text reached.
     */
    public static class PreparationLog {
        /**
         * Kept as the raw strings the server sends. Nothing here parses or checks the time.
         */
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One follow-up of the customer: time, title and the note ("remake").
     */
    public static class CustomerFollowup {
        private String time;
        private String title;
        private String remake;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getRemake() {
            return remake;
        }
    }

    /**
     * An image path relative to Config.imgUrl.
     */
    public static class Images {
        /**
         * Null when the JSON leaves the key out, so a caller building a URL from it has to check
         * first.
         */
        private String thumb_img;

        public String getThumb_img() {
            return thumb_img;
        }
    }
}
