/*
 * Holds one approval as five String properties with plain accessors, storing whatever is passed,
 * null included. Without equals or hashCode, two instances with the same pk_id are distinct in
 * collections.
 */
package com.example.baiyang.ztb.bean;

/**
 * A project approval.
 */
public class PfBean {
    private String pk_id;
    private String project_plan_code;
    private String title;
    /**
     * Text, not a date type, so comparisons are string comparisons unless parsed first.
     */
    private String publish_time;
    private String content;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getProject_plan_code() {
        return project_plan_code;
    }

    public void setProject_plan_code(String project_plan_code) {
        this.project_plan_code = project_plan_code;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
