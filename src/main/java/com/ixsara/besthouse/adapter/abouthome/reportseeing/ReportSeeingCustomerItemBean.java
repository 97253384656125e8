package com.ixsara.besthouse.adapter.abouthome.reportseeing;

/**
 * One reported customer as a row of the reports hub shows it: name, gender, progress ("jinDu"),
 * phone, building, kind of house and grade, all as display text.
 */
public class ReportSeeingCustomerItemBean {

    private String customerName;
    private String customerGender;
    private String jinDu;
    private String phoneNumber;
    private String houseName;
    private String houseType;
    private String grade;

    /**
     * All seven arguments are Strings in declaration order. Swapping two of them (say phone and
     * building) still compiles but shows the wrong text. Values are kept as already formatted
     * display text.
     */
    public ReportSeeingCustomerItemBean(String customerName, String customerGender, String jinDu, String phoneNumber,
                                        String houseName, String houseType, String grade) {
        this.customerName = customerName;
        this.customerGender = customerGender;
        this.jinDu = jinDu;
        this.phoneNumber = phoneNumber;
        this.houseName = houseName;
        this.houseType = houseType;
        this.grade = grade;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public String getJinDu() {
        return jinDu;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getGrade() {
        return grade;
    }
}
