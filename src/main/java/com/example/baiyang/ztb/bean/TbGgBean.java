/*
 * Three String properties with plain accessors; publish_time is text, so string order matches time
 * order only for one fixed-width format, and equality is object identity.
 */
package com.example.baiyang.ztb.bean;

/**
 * A published notice in a list.
 */
public class TbGgBean {
    private String pk_id;
    private String title;
    private String publish_time;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
