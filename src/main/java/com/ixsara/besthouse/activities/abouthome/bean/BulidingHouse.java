package com.ixsara.besthouse.activities.abouthome.bean;

/**
 * A building as the new-building list (CommonService.NewPropertyList) gives it to the building
 * picker. phoneStatus 1 means the building accepts a customer's phone with only its first three
 * and last four digits ("前三后四"). selected is the picker's own mark, not sent by the server.
 */
public class BulidingHouse {
    private int id;
    private String title;
    private int commissionCount;
    private int phoneStatus;
    private CommissionBean commission;
    /**
     * Gson skips transient fields, so parsing leaves this false and it is never written out.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    /** The building's first commission scheme, or null when it has none. */
    public CommissionBean getCommission() {
        return commission;
    }

    public boolean isSupportQianSanHouSi() {
        // Only the value 1 counts. 0, any other value, or a missing key parsed as 0 all give
        // false.
        return phoneStatus == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class CommissionBean {
        private String commission_rate;

        public String getCommission_rate() {
            return commission_rate;
        }
    }
}
