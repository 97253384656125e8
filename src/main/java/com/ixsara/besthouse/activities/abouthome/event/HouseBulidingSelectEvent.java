package com.ixsara.besthouse.activities.abouthome.event;

/**
 * Posted on the EventBus when a building is picked for a viewing report: its id, its name and
 * whether it accepts a phone with hidden middle digits.
 */
public class HouseBulidingSelectEvent {
    /**
     * All fields are final and set once, so every listener sees the values from the moment the
     * building was picked.
     */
    private final int id;
    private final String title;
    private final boolean supportQianSanHouSi;

    public HouseBulidingSelectEvent(int id, String title, boolean supportQianSanHouSi) {
        this.id = id;
        this.title = title;
        this.supportQianSanHouSi = supportQianSanHouSi;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSupportQianSanHouSi() {
        return supportQianSanHouSi;
    }
}
