package com.example.baiyang.ztb.bean;

/**
 * The regulator login reply; firstList and secondList hold the menu entries as JSON text.
 */
public class GxtUser {
    private String userRole;
    /**
     * Held as unparsed JSON text. A null or malformed value goes unnoticed until some code parses
     * it.
     */
    private String firstList;
    private String secondList;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getFirstList() {
        return firstList;
    }

    public void setFirstList(String firstList) {
        this.firstList = firstList;
    }

    public String getSecondList() {
        return secondList;
    }

    public void setSecondList(String secondList) {
        this.secondList = secondList;
    }
}
