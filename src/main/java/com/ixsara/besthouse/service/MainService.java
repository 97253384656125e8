package com.ixsara.besthouse.service;

import com.example.mylibrary.BaseService;

/**
 * The app's bound service: the login screens and the settings screen bind it and keep in it
 * whether a user is logged in and the login answer of the current user.
 */
public class MainService extends BaseService {

    private boolean loginStatus;
    private String loginData;

    /** True once a login succeeds, false after logging out (which also drops the login answer). */
    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
        // Logging out also drops the stored answer, so the previous user's data does not outlive
        // the status.
        if (!loginStatus) {
            loginData = null;
        }
    }

    /** Keeps the server's answer to the successful login (the user's data as JSON). */
    public void initSuccess(String loginData) {
        // This does not set loginStatus; the caller sets both.
        this.loginData = loginData;
    }
}
