/*
 * An id and a display text plus a selection flag, all Strings; flag starts as "0" rather than null
 * until setFlag changes it, and setters store values unchecked.
 */
package com.example.baiyang.ztb.bean;

/**
 * An id/text choice; flag marks it ticked ("1").
 */
public class ZnameBean {
    private String id;
    private String text;
    private String flag = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
