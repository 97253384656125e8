/*
 * The protected constructor and writeToParcel handle the same eight fields in the same order. The
 * audit log list is written as a typed list of the nested Parcelable, which uses the same pattern.
 * Only getters are exposed.
 */
package com.ixsara.besthouse.activities.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One deal in a member's results (MemberAchiInfo.userList): the customer, the house, the status
 * text, numberStatus (1-4, how many progress stages are reached) and the audit log. Parcelable
 * because the list hands it to AchievementDetailActivity.
 */
public class Customer implements Parcelable {

    private String user;
    private String sex;
    private String phone;
    private String houseType;
    private String houseTitle;
    private String status;
    /**
     * This is stored as an int, unlike the text status beside it.
     */
    private int numberStatus;
    private List<UserAuditLogsBean> userAuditLogs;

    /**
     * The order must match writeToParcel; the audit logs come last and are rebuilt through
     * UserAuditLogsBean.CREATOR.
     */
    protected Customer(Parcel in) {
        user = in.readString();
        sex = in.readString();
        phone = in.readString();
        houseType = in.readString();
        houseTitle = in.readString();
        status = in.readString();
        numberStatus = in.readInt();
        // createTypedArrayList pairs with writeTypedList below, and a null list written there
        // reads back as null.
        userAuditLogs = in.createTypedArrayList(UserAuditLogsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(houseType);
        dest.writeString(houseTitle);
        dest.writeString(status);
        dest.writeInt(numberStatus);
        // Each log entry is flattened by its own writeToParcel.
        dest.writeTypedList(userAuditLogs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR field by name when it unparcels a Customer.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    public String getUser() {
        return user;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getStatus() {
        return status;
    }

    public int getNumberStatus() {
        return numberStatus;
    }

    public List<UserAuditLogsBean> getUserAuditLogs() {
        return userAuditLogs;
    }

    /**
     * One audit step: when it happened and the status reached.
     */
    public static class UserAuditLogsBean implements Parcelable {

        /**
         * time and auditStatus are kept as text, exactly as received.
         */
        private String time;
        private String auditStatus;

        /**
         * Reads time and then auditStatus, matching the write order below.
         */
        protected UserAuditLogsBean(Parcel in) {
            time = in.readString();
            auditStatus = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(auditStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is the CREATOR that Customer's constructor passes to createTypedArrayList.
         */
        public static final Creator<UserAuditLogsBean> CREATOR = new Creator<UserAuditLogsBean>() {
            @Override
            public UserAuditLogsBean createFromParcel(Parcel in) {
                return new UserAuditLogsBean(in);
            }

            @Override
            public UserAuditLogsBean[] newArray(int size) {
                return new UserAuditLogsBean[size];
            }
        };

        public String getTime() {
            return time;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
