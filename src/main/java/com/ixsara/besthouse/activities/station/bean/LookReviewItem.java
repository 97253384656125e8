/*
 * Holds one viewing-review record (a client's details, the listing, and the agent and time of the
 * viewing) and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must use the same field order, and CREATOR rebuilds instances through that
 * constructor. Besides plain getters and setters, setHouseType(CommonButton) styles a button from
 * the stored house type instead of storing anything.
 */
package com.ixsara.besthouse.activities.station.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvotec.zona.commponent.views.CommonButton;

public class LookReviewItem implements Parcelable {
    private int id;
    private String name;
    private String sex;
    private String tel;
    private String title;
    private String houseType;
    private String grade;
    private String status;
    private String lookTime;
    private String lookUser;
    private String lookTel;

    /**
     * Written last in the parcel, after the ten strings, and read back last by the Parcel
     * constructor.
     */
    private int perparation_audit_id;


    /**
     * Reads fields in exactly the order writeToParcel writes them: id, ten strings, then
     * perparation_audit_id. A mismatch in either place shifts every later value into the wrong
     * field. It is protected, so other code rebuilds items through CREATOR.
     */
    protected LookReviewItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sex = in.readString();
        tel = in.readString();
        title = in.readString();
        houseType = in.readString();
        grade = in.readString();
        status = in.readString();
        lookTime = in.readString();
        lookUser = in.readString();
        lookTel = in.readString();
        perparation_audit_id = in.readInt();
    }

    /**
     * This order is the parcel layout that the Parcel constructor replays. A new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(tel);
        dest.writeString(title);
        dest.writeString(houseType);
        dest.writeString(grade);
        dest.writeString(status);
        dest.writeString(lookTime);
        dest.writeString(lookUser);
        dest.writeString(lookTel);
        dest.writeInt(perparation_audit_id);
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special-contents bit is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static field by name. The platform uses it to rebuild
     * single items and typed arrays of items.
     */
    public static final Creator<LookReviewItem> CREATOR = new Creator<LookReviewItem>() {
        @Override
        public LookReviewItem createFromParcel(Parcel in) {
            return new LookReviewItem(in);
        }

        @Override
        public LookReviewItem[] newArray(int size) {
            return new LookReviewItem[size];
        }
    };

    public int getPerparation_audit_id() {
        return perparation_audit_id;
    }

    public void setPerparation_audit_id(int perparation_audit_id) {
        this.perparation_audit_id = perparation_audit_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    /**
     * Overload that styles a button instead of storing a value. It picks a fill and text color
     * pair from the current houseType, then shows that text on the button. houseType must already
     * be set, because a switch on a null String throws NullPointerException.
     */
    public void setHouseType(CommonButton cbtn) {
        switch (houseType) {
            case "新房":
                cbtn.setEnableColor(0xffcff0f9);
                cbtn.setTextColor(0xff0bb6e2);
                break;
            case "租房":
                cbtn.setEnableColor(0xfffbdfd3);
                cbtn.setTextColor(0xfff25e14);
                break;
            case "二手房":
                cbtn.setEnableColor(0xffd4f5ea);
                cbtn.setTextColor(0xff21cf92);
                break;
            // Any unmatched value gets the same color pair as "二手房"; its text is still set below.
            default:
                cbtn.setEnableColor(0xffd4f5ea);
                cbtn.setTextColor(0xff21cf92);
        }
        cbtn.setText(houseType);
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLookTime() {
        return lookTime;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }

    public String getLookUser() {
        return lookUser;
    }

    public void setLookUser(String lookUser) {
        this.lookUser = lookUser;
    }

    public String getLookTel() {
        return lookTel;
    }

    public void setLookTel(String lookTel) {
        this.lookTel = lookTel;
    }
}
