package com.ixsara.besthouse.bean.mine;

import java.util.List;

/**
 * The user's followed rented houses (myUser/attentionHouse with status 3).
 */
public class AttentionZfResultCode {

    private String status;
    private String info;
    /**
     * Typed as AttentionZf, so this answer has its own element type while sharing every field with
     * AttentionEsf.
     */
    private List<AttentionZf> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<AttentionZf> getData() {
        return data;
    }

    /** A followed rented house: the same card as a followed second-hand house. */
    public static class AttentionZf extends AttentionEsfResultCode.AttentionEsf {
    }
}
