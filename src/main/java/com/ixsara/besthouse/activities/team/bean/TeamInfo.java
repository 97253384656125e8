/*
 * Carries the counters for a team overview: customers, customers due for follow-up, pending rules,
 * houses in the pool, this month's output value, deal count and total received amount. It is a
 * plain bean whose fields are read and written only through their matching getters and setters.
 */
package com.ixsara.besthouse.activities.team.bean;

public class TeamInfo {

    /**
     * 我的客户数
     */
    private int sonUserCustomerCount;

    /**
     * 需跟进客户
     */
    private int preparationFollowUpCount;

    /**
     * 待处理规则
     */
    private int preparationRuleCount;

    /**
     * 房源池
     */
    private int houseCount;

    /**
     * 当月总产值
     */
    private int achievementPrice;

    /**
     * 成员成交量
     */
    private int orderCount;

    /**
     * 成员总实收
     */
    private int achievementReceiptsPrice;


    /**
     * Every field is a primitive int, so a value that was never set reads as 0 and cannot be told
     * apart from a real zero.
     */
    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Holds the current month's output value; MemberAchiInfo has a field with the same name and
     * type, but this class does not link the two.
     */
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

    public int getSonUserCustomerCount() {
        return sonUserCustomerCount;
    }

    public void setSonUserCustomerCount(int sonUserCustomerCount) {
        this.sonUserCustomerCount = sonUserCustomerCount;
    }

    public int getPreparationFollowUpCount() {
        return preparationFollowUpCount;
    }

    public void setPreparationFollowUpCount(int preparationFollowUpCount) {
        this.preparationFollowUpCount = preparationFollowUpCount;
    }

    public int getPreparationRuleCount() {
        return preparationRuleCount;
    }

    public void setPreparationRuleCount(int preparationRuleCount) {
        this.preparationRuleCount = preparationRuleCount;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }
}
