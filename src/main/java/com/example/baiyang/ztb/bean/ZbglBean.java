/*
 * One list row as six String properties with plain accessors and no validation. Object identity is
 * its equality, so finding a row again in a list needs a comparison on pk_id rather than equals.
 */
package com.example.baiyang.ztb.bean;

/**
 * A project or company row in the management and review lists.
 */
public class ZbglBean {
    private String pk_id;
    private String project_name;
    private String company_name;
    /**
     * Text, so sorting rows by it compares characters, not times.
     */
    private String create_time;
    /**
     * state and mode are both text codes; any test on them must compare strings with equals.
     */
    private String state;
    private String mode;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
