package com.ixsara.besthouse.model;

import java.io.Serializable;

/**
 * One report waiting for or past audit (AuditList endpoint). count is the server's total of
 * matching reports, carried on every row; perparation_audit_id keys the report's logs.
 * Serializable because the list hands a row to ReportAuditDetailsActivity.
 */
public class AuditListInfo implements Serializable {

    private int id;
    /**
     * The same server total repeats on every row, so read it from any row; the list size counts
     * only the rows received.
     */
    private int count;
    /**
     * This value, not id, keys the report's logs; the two are separate numbers.
     */
    private int perparation_audit_id;
    private String title;
    private String houseType;
    private String name;
    private String sex;
    private String tel;
    private String grade;
    private String status;
    private String lookUser;
    private String lookTel;
    private String lookTime;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getPerparation_audit_id() {
        return perparation_audit_id;
    }

    public String getTitle() {
        return title;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getGrade() {
        return grade;
    }

    public String getStatus() {
        return status;
    }

    public String getLookUser() {
        return lookUser;
    }

    public String getLookTel() {
        return lookTel;
    }

    public String getLookTime() {
        return lookTime;
    }
}
