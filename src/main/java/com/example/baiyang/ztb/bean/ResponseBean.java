/*
 * success is a String, not a boolean, so callers must compare its text with equals; both fields
 * stay null until set.
 */
package com.example.baiyang.ztb.bean;

/**
 * A plain success/message reply.
 */
public class ResponseBean {
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
