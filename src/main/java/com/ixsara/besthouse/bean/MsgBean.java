package com.ixsara.besthouse.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One system (push) message as stored by MsgDao: the push's title and content, the id, image and
 * push_type from its custom content, the time it arrived and whether it has been read.
 */
@DatabaseTable(tableName = "msg")
public class MsgBean {
    /**
     * id is the table's own key, made by the database.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    /**
     * mId is the id from the push. No unique constraint is declared, so several rows may share it.
     */
    @DatabaseField
    private int mId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;
    @DatabaseField
    private String images;
    @DatabaseField
    private int push_type;
    /**
     * The time is stored as text, so ordering on this column follows string order.
     */
    @DatabaseField
    private String dateTime;
    /**
     * This defaults to false, so a stored message counts as unread until setRead(true).
     */
    @DatabaseField
    private boolean read;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getPush_type() {
        return push_type;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
