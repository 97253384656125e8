/*
 * Carries the size of the user's team together with the list of Member records; the count is
 * stored on its own and is not derived from the list.
 */
package com.ixsara.besthouse.activities.team.bean;

import java.util.ArrayList;
import java.util.List;

public class MemberList {

    /**
     * 我的团队人数
     */
    private int userCount;

    /**
     * "userId": "",
     * "mobile": "",
     * "realName": "",
     * "userLevel": "",
     * "companyPersonId": "",
     * "companyPersonName": "",
     * "userLevelName": "",
     * "companyName": ""
     */
    private ArrayList<Member> userList;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Returns the same ArrayList the setter stored, typed only as List, so changes made through it
     * show up here; it is null until set.
     */
    public List<Member> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<Member> userList) {
        this.userList = userList;
    }
}
