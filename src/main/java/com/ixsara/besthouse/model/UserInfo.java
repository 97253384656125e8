package com.ixsara.besthouse.model;

/**
 * The IM account of this run: its identifier (the user's phone) and signature, filled at login
 * before the IM login reads them.
 */
public class UserInfo {
    /**
     * This single holder is created eagerly. id and userSig stay null until login sets them, so
     * read them only after that.
     */
    private static final UserInfo instance = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
