/*
 * Describes one second-hand house page: the listing details, a count, a set of village-level
 * values and a list of village entries. Only the listing details and the count go through the
 * Parcelable path; the details type nests two more Parcelable types for its lists. The village
 * data type is Serializable and the village entry type implements neither interface, so both are
 * set through their setters. Every Parcelable type here keeps one rule: its parcel constructor
 * reads fields in exactly the order and types that its writeToParcel writes them.
 */
package com.ixsara.besthouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SecondHouseDetailsInfo implements Parcelable {

    /**
     * Written with writeParcelable, which stores the class name before the fields, so a null value
     * reads back as null.
     */
    private HouseDetailInfoBean houseDetailInfo;
    private int villageInfoCount;
    /**
     * Neither this field nor villageInfo is written by writeToParcel, so both are null in an
     * instance rebuilt from a parcel.
     */
    private VillageDataBean villageData;
    private List<VillageInfoBean> villageInfo;

    /**
     * readParcelable uses the class loader of HouseDetailInfoBean to resolve the class name that
     * writeParcelable stored, then builds the value with that class's CREATOR.
     */
    protected SecondHouseDetailsInfo(Parcel in) {
        houseDetailInfo = in.readParcelable(HouseDetailInfoBean.class.getClassLoader());
        villageInfoCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Details first, then the count; this order must match the reads in the parcel
        // constructor.
        dest.writeParcelable(houseDetailInfo, flags);
        dest.writeInt(villageInfoCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the full listing: ids, prices, descriptive strings, a follow flag, contact fields and
     * three lists. Every field is parceled in one fixed order, the flag as a byte and the object
     * lists through their element types' CREATOR constants.
     */
    public static class HouseDetailInfoBean implements Parcelable {

        private int id;
        private int village_id;
        private String title;
        private String subtitle;
        private String commission;
        private String tel;
        /**
         * price and unit_price are ints here, while VillageInfoBean keeps its price and unit_price
         * as strings.
         */
        private int price;
        private int houseSellType;
        private int unit_price;
        private String layout;
        private String renovate;
        private String area;
        private String innerArea;
        private String orientation;
        private String stairsRate;
        private String houseType;
        private String village;
        private String houseNumber;
        private String content;
        private String number;
        private boolean houseFollowLike;
        private String doorNumber;
        private int commissionBargaining;
        private String address;
        private String location;
        private int resources;
        private String paymentMethod;
        private int rentingType;
        /**
         * Goes through writeStringList and createStringArrayList, so the list read back is a new
         * ArrayList, and a null list stays null.
         */
        private List<String> trait;
        private String customerHotline;
        private String username;
        private String photo;
        /**
         * Both object lists are written with writeTypedList and rebuilt with createTypedArrayList,
         * so each element type must keep its CREATOR constant; a null list reads back as null.
         */
        private List<HouseMatchingBean> houseMatching;
        private List<ImageBean> image;

        /**
         * Each read mirrors one write in writeToParcel; changing the type or position of one field
         * misaligns every field after it, so reading price as a string would also corrupt
         * houseSellType, unit_price and the rest.
         */
        protected HouseDetailInfoBean(Parcel in) {
            id = in.readInt();
            village_id = in.readInt();
            title = in.readString();
            subtitle = in.readString();
            commission = in.readString();
            tel = in.readString();
            price = in.readInt();
            houseSellType = in.readInt();
            unit_price = in.readInt();
            layout = in.readString();
            renovate = in.readString();
            area = in.readString();
            innerArea = in.readString();
            orientation = in.readString();
            stairsRate = in.readString();
            houseType = in.readString();
            village = in.readString();
            houseNumber = in.readString();
            content = in.readString();
            number = in.readString();
            // Any nonzero byte becomes true, matching the 1 written for true.
            houseFollowLike = in.readByte() != 0;
            doorNumber = in.readString();
            commissionBargaining = in.readInt();
            address = in.readString();
            location = in.readString();
            resources = in.readInt();
            paymentMethod = in.readString();
            rentingType = in.readInt();
            trait = in.createStringArrayList();
            customerHotline = in.readString();
            username = in.readString();
            photo = in.readString();
            // Each element is built by the nested type's CREATOR, and the lists come back as new
            // ArrayLists.
            houseMatching = in.createTypedArrayList(HouseMatchingBean.CREATOR);
            image = in.createTypedArrayList(ImageBean.CREATOR);
        }

        /**
         * Used both when this type is read directly and when the outer readParcelable resolves it
         * by class name.
         */
        public static final Creator<HouseDetailInfoBean> CREATOR = new Creator<HouseDetailInfoBean>() {
            @Override
            public HouseDetailInfoBean createFromParcel(Parcel in) {
                return new HouseDetailInfoBean(in);
            }

            @Override
            public HouseDetailInfoBean[] newArray(int size) {
                return new HouseDetailInfoBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(village_id);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(commission);
            dest.writeString(tel);
            dest.writeInt(price);
            dest.writeInt(houseSellType);
            dest.writeInt(unit_price);
            dest.writeString(layout);
            dest.writeString(renovate);
            dest.writeString(area);
            dest.writeString(innerArea);
            dest.writeString(orientation);
            dest.writeString(stairsRate);
            dest.writeString(houseType);
            dest.writeString(village);
            dest.writeString(houseNumber);
            dest.writeString(content);
            dest.writeString(number);
            // The flag is stored as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (houseFollowLike ? 1 : 0));
            dest.writeString(doorNumber);
            dest.writeInt(commissionBargaining);
            dest.writeString(address);
            dest.writeString(location);
            dest.writeInt(resources);
            dest.writeString(paymentMethod);
            dest.writeInt(rentingType);
            dest.writeStringList(trait);
            dest.writeString(customerHotline);
            dest.writeString(username);
            dest.writeString(photo);
            // The lists are written last, in the order the constructor reads them; each element's
            // own writeToParcel supplies its fields.
            dest.writeTypedList(houseMatching);
            dest.writeTypedList(image);
        }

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

        public int getVillage_id() {
            return village_id;
        }

        public void setVillage_id(int village_id) {
            this.village_id = village_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getHouseSellType() {
            return houseSellType;
        }

        public void setHouseSellType(int houseSellType) {
            this.houseSellType = houseSellType;
        }

        public int getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(int unit_price) {
            this.unit_price = unit_price;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getRenovate() {
            return renovate;
        }

        public void setRenovate(String renovate) {
            this.renovate = renovate;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getInnerArea() {
            return innerArea;
        }

        public void setInnerArea(String innerArea) {
            this.innerArea = innerArea;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getStairsRate() {
            return stairsRate;
        }

        public void setStairsRate(String stairsRate) {
            this.stairsRate = stairsRate;
        }

        public String getHouseType() {
            return houseType;
        }

        public void setHouseType(String houseType) {
            this.houseType = houseType;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isHouseFollowLike() {
            return houseFollowLike;
        }

        public void setHouseFollowLike(boolean houseFollowLike) {
            this.houseFollowLike = houseFollowLike;
        }

        public String getDoorNumber() {
            return doorNumber;
        }

        public void setDoorNumber(String doorNumber) {
            this.doorNumber = doorNumber;
        }

        public int getCommissionBargaining() {
            return commissionBargaining;
        }

        public void setCommissionBargaining(int commissionBargaining) {
            this.commissionBargaining = commissionBargaining;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getResources() {
            return resources;
        }

        public void setResources(int resources) {
            this.resources = resources;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public int getRentingType() {
            return rentingType;
        }

        public void setRentingType(int rentingType) {
            this.rentingType = rentingType;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that change it change this
         * object.
         */
        public List<HouseMatchingBean> getHouseMatching() {
            return houseMatching;
        }

        /**
         * Stores the caller's reference, so later changes through that reference show here.
         */
        public void setHouseMatching(List<HouseMatchingBean> houseMatching) {
            this.houseMatching = houseMatching;
        }

        public List<String> getTrait() {
            return trait;
        }

        public void setTrait(List<String> trait) {
            this.trait = trait;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public String getCustomerHotline() {
            return customerHotline;
        }

        public void setCustomerHotline(String customerHotline) {
            this.customerHotline = customerHotline;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * One matching entry, a title and an id, parceled as a string and then an int.
         */
        public static class HouseMatchingBean implements Parcelable {

            private String title;
            private int _id;

            /**
             * Reads title then _id, the order writeToParcel uses below.
             */
            protected HouseMatchingBean(Parcel in) {
                title = in.readString();
                _id = in.readInt();
            }

            public static final Creator<HouseMatchingBean> CREATOR = new Creator<HouseMatchingBean>() {
                @Override
                public HouseMatchingBean createFromParcel(Parcel in) {
                    return new HouseMatchingBean(in);
                }

                @Override
                public HouseMatchingBean[] newArray(int size) {
                    return new HouseMatchingBean[size];
                }
            };

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int get_id() {
                return _id;
            }

            public void set_id(int _id) {
                this._id = _id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeInt(_id);
            }
        }

        /**
         * One image entry, a thumbnail path and an int id, parceled in that order.
         */
        public static class ImageBean implements Parcelable {

            private String thumb_img;
            private int img_id;

            /**
             * Reads thumb_img then img_id, matching writeToParcel below.
             */
            protected ImageBean(Parcel in) {
                thumb_img = in.readString();
                img_id = in.readInt();
            }

            public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
                @Override
                public ImageBean createFromParcel(Parcel in) {
                    return new ImageBean(in);
                }

                @Override
                public ImageBean[] newArray(int size) {
                    return new ImageBean[size];
                }
            };

            public String getThumb_img() {
                return thumb_img;
            }

            public void setThumb_img(String thumb_img) {
                this.thumb_img = thumb_img;
            }

            public int getImg_id() {
                return img_id;
            }

            public void setImg_id(int img_id) {
                this.img_id = img_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(thumb_img);
                dest.writeInt(img_id);
            }
        }
    }

    /**
     * Implements Serializable rather than Parcelable and declares no serialVersionUID, so Java
     * serialization derives the version id from the class shape and any change to its fields
     * changes that id.
     */
    public static class VillageDataBean implements Serializable {
        private int houseSellType;
        private int renovate;
        private int houseType;

        private int village_id;
        private String layout;
        /**
         * The lower bounds areaMin, stairsRateMinMin and priceMin are ints while their upper
         * bounds are strings, so comparing a pair needs a conversion first.
         */
        private int areaMin;
        private String areaMax;
        private int stairsRateMinMin;
        private String stairsRateMinMax;
        private int priceMin;
        private String priceMax;
        private String orientation;

        public int getHouseSellType() {
            return houseSellType;
        }

        public void setHouseSellType(int houseSellType) {
            this.houseSellType = houseSellType;
        }

        public int getRenovate() {
            return renovate;
        }

        public void setRenovate(int renovate) {
            this.renovate = renovate;
        }

        public int getHouseType() {
            return houseType;
        }

        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public int getVillage_id() {
            return village_id;
        }

        public void setVillage_id(int village_id) {
            this.village_id = village_id;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public int getAreaMin() {
            return areaMin;
        }

        public void setAreaMin(int areaMin) {
            this.areaMin = areaMin;
        }

        public String getAreaMax() {
            return areaMax;
        }

        public void setAreaMax(String areaMax) {
            this.areaMax = areaMax;
        }

        public int getStairsRateMinMin() {
            return stairsRateMinMin;
        }

        public void setStairsRateMinMin(int stairsRateMinMin) {
            this.stairsRateMinMin = stairsRateMinMin;
        }

        public String getStairsRateMinMax() {
            return stairsRateMinMax;
        }

        public void setStairsRateMinMax(String stairsRateMinMax) {
            this.stairsRateMinMax = stairsRateMinMax;
        }

        public int getPriceMin() {
            return priceMin;
        }

        public void setPriceMin(int priceMin) {
            this.priceMin = priceMin;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(String priceMax) {
            this.priceMax = priceMax;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }
    }

    /**
     * A plain entry with no serialization interface; its price, unit_price and area are strings.
     */
    public static class VillageInfoBean {

        private String title;
        private String price;
        private String photo;
        private String area;
        private String layout;
        private String unit_price;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    public HouseDetailInfoBean getHouseDetailInfo() {
        return houseDetailInfo;
    }

    public void setHouseDetailInfo(HouseDetailInfoBean houseDetailInfo) {
        this.houseDetailInfo = houseDetailInfo;
    }

    public int getVillageInfoCount() {
        return villageInfoCount;
    }

    public void setVillageInfoCount(int villageInfoCount) {
        this.villageInfoCount = villageInfoCount;
    }

    /**
     * Rebuilds through the protected parcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<SecondHouseDetailsInfo> CREATOR = new Creator<SecondHouseDetailsInfo>() {
        @Override
        public SecondHouseDetailsInfo createFromParcel(Parcel in) {
            return new SecondHouseDetailsInfo(in);
        }

        @Override
        public SecondHouseDetailsInfo[] newArray(int size) {
            return new SecondHouseDetailsInfo[size];
        }
    };

    /**
     * Null after unparceling, because the parcel does not carry this field; set it here
     * afterwards.
     */
    public VillageDataBean getVillageData() {
        return villageData;
    }

    public void setVillageData(VillageDataBean villageData) {
        this.villageData = villageData;
    }

    /**
     * Also null after unparceling; otherwise returns the stored list itself, not a copy.
     */
    public List<VillageInfoBean> getVillageInfo() {
        return villageInfo;
    }

    /**
     * Stores the caller's list reference, so later changes through that reference show here.
     */
    public void setVillageInfo(List<VillageInfoBean> villageInfo) {
        this.villageInfo = villageInfo;
    }
}
