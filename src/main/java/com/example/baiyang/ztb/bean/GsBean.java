/*
 * Carries one notice as thirteen String properties with plain getters and setters, applying no
 * checks or conversion. Because every field is a String, Java serialization writes the whole
 * object with no custom handling. No serialVersionUID is declared, so the runtime derives one from
 * the class shape; adding, removing or retyping a field changes it, and a stream written before
 * such a change fails to read back. Equality is object identity.
 */
package com.example.baiyang.ztb.bean;

import java.io.Serializable;

/**
 * An announcement or publicity notice; Serializable so it can go into an Intent.
 */
public class GsBean implements Serializable {
    private String pk_id;
    private String origin_id;
    private String title;
    private String content;
    /**
     * Held as text, so any test on it compares strings and needs equals rather than ==.
     */
    private String state;
    /**
     * These date fields are text; sorting them as strings matches time order only when they share
     * one fixed-width format.
     */
    private String add_time;
    private String publish_time;
    private String open_date;
    private String project_no;
    private String project_name;
    private String company_name;
    private String proxy_company_name;
    /**
     * A free-form String like the rest; it is not parsed here.
     */
    private String data;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getOrigin_id() {
        return origin_id;
    }

    public void setOrigin_id(String origin_id) {
        this.origin_id = origin_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getProject_no() {
        return project_no;
    }

    public void setProject_no(String project_no) {
        this.project_no = project_no;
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

    public String getProxy_company_name() {
        return proxy_company_name;
    }

    public void setProxy_company_name(String proxy_company_name) {
        this.proxy_company_name = proxy_company_name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
