/*
 * Enumerates record states with integer codes 1 to 9, each carrying a display label and a progress
 * label; getPreparationStatus turns a stored code back into its constant.
 */
package com.ixsara.besthouse.activities.abouthome.bean;

public enum PreparationStatus {

    AUDIT("待审核",1),
    AUDIT_PASS("审核通过",2),
    AUDIT_REFUSE("拒绝审核",3),

    INVALID_PREPARATION("无效报备",4),

    ALREADY_LOOK("已带看","带看",5),

    ALREADY_BUY("已认购","认购",6),

    ALREADY_SIGN("已签约","签约",7),

    ALREADY_SETTLEMENT("已结佣金","结佣",8),

    ALREADY_FINISH("已结算","结算",9);

    public String statusType;
    public String statusTypeProgress;
    public final int status;

    PreparationStatus(String statusType,String statusTypeProgress,int index){
        this.statusType = statusType;
        this.statusTypeProgress = statusTypeProgress;
        this.status = index;
    }

    /**
     * With one label, statusTypeProgress repeats statusType, so the first four constants show the
     * same text in both places.
     */
    PreparationStatus(String statusType,int index){
        this.statusType = statusType;
        this.statusTypeProgress = statusType;
        this.status = index;
    }

    /**
     * Never returns null. Any code outside 1 to 8, such as 0, -1 or 12, falls to the default and
     * yields ALREADY_FINISH, as does 9.
     */
    public static PreparationStatus getPreparationStatus(int status){
        switch (status){
            case 1:
                return AUDIT;
            case 2:
                return AUDIT_PASS;
            case 3:
                return AUDIT_REFUSE;
            case 4:
                return INVALID_PREPARATION;
            case 5:
                return ALREADY_LOOK;
            case 6:
                return ALREADY_BUY;
            case 7:
                return ALREADY_SIGN;
            case 8:
                return ALREADY_SETTLEMENT;
            default:
                return ALREADY_FINISH;
        }
    }
}
