/*
 * Eight string fields cross an intent through writeToParcel and the protected constructor, which
 * must keep the same order. Only getters are exposed.
 */
package com.ixsara.besthouse.activities.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One take-a-look record of the team (teamTakeALook endpoint): the customer, the house and the
 * agent who led it. Parcelable because the list hands it to LookDetailActivity.
 */
public class LookItem implements Parcelable {

    /**
     * All eight fields are strings, so the time is kept as received rather than parsed.
     */
    private String name;
    private String sex;
    private String mobile;
    private String grade;
    private String houseTitle;
    private String time;
    private String agentUser;
    private String agentMobile;

    /**
     * Reads in the order writeToParcel writes; swapping two lines would silently swap their
     * values.
     */
    protected LookItem(Parcel in) {
        name = in.readString();
        sex = in.readString();
        mobile = in.readString();
        grade = in.readString();
        houseTitle = in.readString();
        time = in.readString();
        agentUser = in.readString();
        agentMobile = in.readString();
    }

    /**
     * If a field is added, it must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(mobile);
        dest.writeString(grade);
        dest.writeString(houseTitle);
        dest.writeString(time);
        dest.writeString(agentUser);
        dest.writeString(agentMobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling.
     */
    public static final Creator<LookItem> CREATOR = new Creator<LookItem>() {
        @Override
        public LookItem createFromParcel(Parcel in) {
            return new LookItem(in);
        }

        @Override
        public LookItem[] newArray(int size) {
            return new LookItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGrade() {
        return grade;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getTime() {
        return time;
    }

    public String getAgentUser() {
        return agentUser;
    }

    public String getAgentMobile() {
        return agentMobile;
    }
}
