package com.ixsara.besthouse.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the home feed request: the news of one tab (type 1 house news, type 2 agents' school)
 * in groups of up to three, each group shown as one row of the feed.
 */
public class HomeFyNewsResultCode implements Serializable {
    private String status;
    private String info;
    /**
     * Outer list: the rows of the feed. Inner list: the items of one row, at most three, so a row
     * may hold fewer.
     */
    private List<List<HomeFyNewsCommand>> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<List<HomeFyNewsCommand>> getData() {
        return data;
    }

    /**
     * Serializable as well, since the outer answer is; an item that is not would break serializing
     * the answer.
     */
    public static class HomeFyNewsCommand implements Serializable {
        private int id;
        private String title;
        private String thumb_img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb_img() {
            return thumb_img;
        }
    }
}
