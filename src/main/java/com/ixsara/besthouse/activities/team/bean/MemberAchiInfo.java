/*
 * Carries settled achievement figures for a team: the deal count, total output value and total
 * received amount as ints, plus a list of Customer entries for the people who carried them out.
 * Every member is a plain getter or setter with no checks, so numbers that were never set read as
 * 0 and a list that was never set reads as null.
 */
package com.ixsara.besthouse.activities.team.bean;

import java.util.List;

public class MemberAchiInfo {

    /**
     * 成员成交量（已结算）
     */

    private int orderCount;

    /**
     * 成员总产值（已结算）
     */
    private int achievementPrice;

    /**
     * 成员总实收（已结算）
     */
    private int achievementReceiptsPrice;

    /**
     * 执行人列表：成员名称，成果返佣，总佣金，成员等级
     */
    private List<Customer> userList;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getAchievementPrice() {
        return achievementPrice;
    }

    public void setAchievementPrice(int achievementPrice) {
        this.achievementPrice = achievementPrice;
    }

    public int getAchievementReceiptsPrice() {
        return achievementReceiptsPrice;
    }

    public void setAchievementReceiptsPrice(int achievementReceiptsPrice) {
        this.achievementReceiptsPrice = achievementReceiptsPrice;
    }

    public List<Customer> getUserList() {
        return userList;
    }

    public void setUserList(List<Customer> userList) {
        this.userList = userList;
    }
}
