/*
 * Holds one review entry, with its text, time, author, counts, avatar and image list, and moves it
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must handle
 * the fields in the same order and with the same types, since a Parcel carries no field names.
 */
package com.ixsara.besthouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReviewListInfo implements Parcelable {

    private String content;
    private String time;
    private String user;
    private int id;
    private int commentNumber;
    private int likesNumber;
    private int give;
    private String avatar;
    private int houseCommentCount;
    private List<String> images;

    /**
     * The only constructor, so instances are rebuilt through CREATOR; each read consumes the next
     * value writeToParcel wrote, so adding a field on one side only shifts every later field.
     */
    protected ReviewListInfo(Parcel in) {
        content = in.readString();
        time = in.readString();
        user = in.readString();
        id = in.readInt();
        commentNumber = in.readInt();
        likesNumber = in.readInt();
        give = in.readInt();
        avatar = in.readString();
        houseCommentCount = in.readInt();
        // A list written as null reads back as null, as do null strings.
        images = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ReviewListInfo> CREATOR = new Creator<ReviewListInfo>() {
        @Override
        public ReviewListInfo createFromParcel(Parcel in) {
            return new ReviewListInfo(in);
        }

        @Override
        public ReviewListInfo[] newArray(int size) {
            return new ReviewListInfo[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public int getGive() {
        return give;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHouseCommentCount() {
        return houseCommentCount;
    }

    public void setHouseCommentCount(int houseCommentCount) {
        this.houseCommentCount = houseCommentCount;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference show up here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(user);
        dest.writeInt(id);
        dest.writeInt(commentNumber);
        dest.writeInt(likesNumber);
        dest.writeInt(give);
        dest.writeString(avatar);
        dest.writeInt(houseCommentCount);
        dest.writeStringList(images);
    }
}
