/*
 * Holds one record of customer and house fields, exposes plain getters and setters, and implements
 * Parcelable so the record can be passed between Android components through a Parcel. The
 * protected constructor reads the fields back in exactly the order writeToParcel writes them.
 * setHouseType styles a CommonButton from the stored house type and shows that type as the button
 * text.
 */
package com.ixsara.besthouse.activities.abouthome.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvotec.zona.commponent.views.CommonButton;

/**
 * 带看
 */
public class PreparationLookBean implements Parcelable {

    /**
     * Android looks up this public static field to rebuild instances; createFromParcel hands the
     * Parcel to the protected constructor, which reads the values in write order.
     */
    public static final Creator<PreparationLookBean> CREATOR = new Creator<PreparationLookBean>() {
        @Override
        public PreparationLookBean createFromParcel(Parcel in) {
            return new PreparationLookBean(in);
        }

        @Override
        public PreparationLookBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new PreparationLookBean[size];
        }
    };

    private int id;
    private int perparation_audit_id;
    private String house_type;
    private String customer_name;
    private String customer_tel;
    private String tel;
    private String sex;
    private String grade;
    private int status;
    private int TakeLookOrderStatus;
    private String houseTitle;

    /**
     * Reads eleven values in this order: int, int, six strings, int, int, string. The sequence
     * must match writeToParcel one for one, because a Parcel carries no field names and any change
     * on one side shifts every later value.
     */
    protected PreparationLookBean(Parcel in) {
        id = in.readInt();
        perparation_audit_id = in.readInt();
        house_type = in.readString();
        customer_name = in.readString();
        customer_tel = in.readString();
        tel = in.readString();
        sex = in.readString();
        grade = in.readString();
        status = in.readInt();
        TakeLookOrderStatus = in.readInt();
        houseTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(perparation_audit_id);
        dest.writeString(house_type);
        dest.writeString(customer_name);
        dest.writeString(customer_tel);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(grade);
        dest.writeInt(status);
        dest.writeInt(TakeLookOrderStatus);
        dest.writeString(houseTitle);
    }

    /**
     * Zero flags no special contents, such as file descriptors, in the written data.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPerparation_audit_id() {
        return perparation_audit_id;
    }

    public void setPerparation_audit_id(int perparation_audit_id) {
        this.perparation_audit_id = perparation_audit_id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTakeLookOrderStatus() {
        return TakeLookOrderStatus;
    }

    public void setTakeLookOrderStatus(int takeLookOrderStatus) {
        TakeLookOrderStatus = takeLookOrderStatus;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Does not change house_type. It picks a background and text color pair from the three known
     * type strings, then sets the type as the button's text. The switch on a String throws
     * NullPointerException when house_type is null, so the field must be set first.
     */
    public void setHouseType(CommonButton cbtn) {
        switch (house_type) {
            case "新房":
                cbtn.setEnableColor(0xFFCFF0F9);
                cbtn.setTextColor(0xFF0BB6E2);//蓝色
                break;
            case "租房":
                cbtn.setEnableColor(0xFFFBDFD3);
                cbtn.setTextColor(0xFFF25E14);
                break;
            case "二手房":
                cbtn.setEnableColor(0xFFD4F5EA);
                cbtn.setTextColor(0xFF21CF92);
                break;
            // Any unlisted type gets the same color pair as the 二手房 case.
            default:
                cbtn.setEnableColor(0xFFD4F5EA);
                cbtn.setTextColor(0xFF21CF92);
                break;
        }
        cbtn.setText(house_type);
    }
}
