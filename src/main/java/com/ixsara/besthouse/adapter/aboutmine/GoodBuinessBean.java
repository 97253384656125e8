package com.ixsara.besthouse.adapter.aboutmine;

/**
 * A choosable tag: its text and whether it is chosen.
 */
public class GoodBuinessBean {
    private String goodBuiness;
    private boolean flag;

    public GoodBuinessBean(String goodBuiness, boolean flag) {
        this.goodBuiness = goodBuiness;
        this.flag = flag;
    }

    public String getGoodBuiness() {
        return goodBuiness;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * The chosen state changes in place, so every holder of this bean sees the change.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
