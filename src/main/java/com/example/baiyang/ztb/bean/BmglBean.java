/*
 * Holds one applicant row as plain String properties with getters and setters and no checks, so
 * every value, including null, is stored and returned as given. The class defines no equals or
 * hashCode, so two rows with the same ids are still different objects for list lookups such as
 * indexOf or remove.
 */
package com.example.baiyang.ztb.bean;

/**
 * An applicant row of a project in the enrolment list; flag marks it ticked ("1").
 */
public class BmglBean {
    private String company_id;
    private String project_id;
    private String company_name;
    private String user_name;
    private String user_mobile;
    /**
     * Kept as text, so ordering by this value compares characters, not times, unless it is parsed
     * first.
     */
    private String sign_up_time;
    private String buy_flag;
    /**
     * Starts as "0" instead of null, so getFlag returns a string until setFlag stores another
     * value.
     */
    private String flag = "0";

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getSign_up_time() {
        return sign_up_time;
    }

    public void setSign_up_time(String sign_up_time) {
        this.sign_up_time = sign_up_time;
    }

    public String getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(String buy_flag) {
        this.buy_flag = buy_flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
