/*
 * Holds one opinion as four String properties with plain accessors and no checks.
 */
package com.example.baiyang.ztb.bean;

/**
 * A review opinion on a notice.
 */
public class ShyjBean {
    /**
     * Written in capitals unlike the other fields; the getter and setter keep that exact spelling.
     */
    private String STAFF_NAME;
    /**
     * Text, so ordering by it is by characters rather than time.
     */
    private String check_time;
    private String check_result;
    private String check_idea;

    public String getSTAFF_NAME() {
        return STAFF_NAME;
    }

    public void setSTAFF_NAME(String STAFF_NAME) {
        this.STAFF_NAME = STAFF_NAME;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public String getCheck_idea() {
        return check_idea;
    }

    public void setCheck_idea(String check_idea) {
        this.check_idea = check_idea;
    }
}
