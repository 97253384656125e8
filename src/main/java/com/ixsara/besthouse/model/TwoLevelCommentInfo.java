/*
 * Holds one reply's author, avatar, text and time, each as a plain string with no setters.
 */
package com.ixsara.besthouse.model;

/**
 * One reply to a house comment (index.php/api/houseComment/getTwoLevelComment).
 */
public class TwoLevelCommentInfo {
    private String user;
    private String avatar;
    private String content;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String time;

    public String getUser() {
        return user;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
