/*
 * Serializable holder for one home banner entry: its image, link, name, and start and end times,
 * all kept as strings with plain getters and setters and no checks.
 */
package com.ixsara.besthouse.bean.home;

import java.io.Serializable;

public class HomeBannerCommand implements Serializable {
    private String image;
    private String adv_href;
    private String adv_name;
    /**
     * Start and end times are stored as raw strings. Nothing here parses or compares them, so any
     * format supplied is kept unchanged.
     */
    private String start_time;
    private String end_time;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAdv_href() {
        return adv_href;
    }

    public void setAdv_href(String adv_href) {
        this.adv_href = adv_href;
    }

    public String getAdv_name() {
        return adv_name;
    }

    public void setAdv_name(String adv_name) {
        this.adv_name = adv_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
