package com.ixsara.besthouse.activities.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member of the user's team (MemberList.userList); son_user_id is the member's user id for the
 * member's commission and delete calls. Parcelable because the list hands it to
 * MemberAchievementActivity.
 */
public class Member implements Parcelable {

    private int son_user_id;
    private String name;
    private String mobile;

    /**
     * son_user_id is read first as an int, then name and mobile, mirroring writeToParcel.
     * Reordering one side only corrupts the member handed over.
     */
    protected Member(Parcel in) {
        son_user_id = in.readInt();
        name = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(son_user_id);
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field must be named CREATOR for the Member to be rebuilt from the intent.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public int getSon_user_id() {
        return son_user_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
