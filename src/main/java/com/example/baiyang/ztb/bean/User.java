/*
 * Keeps four login values as Strings with plain getters and setters, all null until set. type is a
 * String rather than a number, so checks on it must use equals on the text; == would compare
 * references.
 */
package com.example.baiyang.ztb.bean;

/**
 * A portal login: company, user and type ("3" = expert).
 */
public class User {
    private String type;
    private String companyId;
    private String userPkId;
    private String userCompanyId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserPkId() {
        return userPkId;
    }

    public void setUserPkId(String userPkId) {
        this.userPkId = userPkId;
    }

    public String getUserCompanyId() {
        return userCompanyId;
    }

    public void setUserCompanyId(String userCompanyId) {
        this.userCompanyId = userCompanyId;
    }
}
