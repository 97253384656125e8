/*
 * Has only getters; the only constructor shown is the protected Parcel one, used by CREATOR.
 * writeToParcel and that constructor handle the nine fields in the same order, which is what lets
 * a whole list cross an intent.
 */
package com.ixsara.besthouse.activities.roommatch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One house the matching search found (matching endpoint). Parcelable because the match screen
 * hands the whole list to HouseMatchListActivity as an intent extra.
 */
public class HouseMatchBean implements Parcelable {

    private int id;
    private String photo;
    private String title;
    private String subtitle;
    private String commission;
    private String layout;
    private String area;
    private int price;
    private List<String> trait;

    /**
     * Reads must follow writeToParcel's order exactly; moving one line shifts every later field.
     */
    protected HouseMatchBean(Parcel in) {
        id = in.readInt();
        photo = in.readString();
        title = in.readString();
        subtitle = in.readString();
        commission = in.readString();
        layout = in.readString();
        area = in.readString();
        price = in.readInt();
        // This pairs with writeStringList; a null list written there comes back as null.
        trait = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(photo);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(commission);
        dest.writeString(layout);
        dest.writeString(area);
        dest.writeInt(price);
        dest.writeStringList(trait);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays.
     */
    public static final Creator<HouseMatchBean> CREATOR = new Creator<HouseMatchBean>() {
        @Override
        public HouseMatchBean createFromParcel(Parcel in) {
            return new HouseMatchBean(in);
        }

        @Override
        public HouseMatchBean[] newArray(int size) {
            return new HouseMatchBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCommission() {
        return commission;
    }

    public String getLayout() {
        return layout;
    }

    public String getArea() {
        return area;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getTrait() {
        return trait;
    }
}
