/*
 * Models a page of stores and lets each store pass between screens as a Parcelable. The page holds
 * only the info list. Each InfoBean is either filled from the answer or rebuilt from a Parcel, so
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order and with
 * the same types.
 */
package com.ixsara.besthouse.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of stores found by myUser/storeList (the stores an agent can bind to).
 */
public class storeListBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One store. Parcelable, as MenDianDetailActivity receives it in its launch intent.
     */
    public static class InfoBean implements Parcelable {
        private int store_id;
        private String title;
        private String number;
        private String company;
        private int numberOfPeople;
        private String shopkeeper;
        private String phone;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: ints in the first and
         * fifth positions, strings in the rest. Swapping any two reads would shift every later
         * value.
         */
        protected InfoBean(Parcel in) {
            store_id = in.readInt();
            title = in.readString();
            number = in.readString();
            company = in.readString();
            numberOfPeople = in.readInt();
            shopkeeper = in.readString();
            phone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(store_id);
            dest.writeString(title);
            dest.writeString(number);
            dest.writeString(company);
            dest.writeInt(numberOfPeople);
            dest.writeString(shopkeeper);
            dest.writeString(phone);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds InfoBean objects through this static CREATOR; newArray lets the
         * framework make typed arrays of them.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        public int getStore_id() {
            return store_id;
        }

        public String getTitle() {
            return title;
        }

        /** The store's code. */
        public String getNumber() {
            return number;
        }

        public String getCompany() {
            return company;
        }

        public int getNumberOfPeople() {
            return numberOfPeople;
        }

        public String getShopkeeper() {
            return shopkeeper;
        }

        public String getPhone() {
            return phone;
        }
    }
}
