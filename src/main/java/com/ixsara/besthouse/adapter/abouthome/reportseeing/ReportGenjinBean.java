package com.ixsara.besthouse.adapter.abouthome.reportseeing;

/**
 * One follow-up entry as ReportGenjinAdapter shows it: when, which building, and the note.
 */
public class ReportGenjinBean {
    /**
     * There is no constructor or setter, so these fields stay null unless filled by reflection.
     */
    private String time;
    private String houseName;
    private String info;

    public String getTime() {
        return time;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getInfo() {
        return info;
    }
}
