/*
 * Holds a code, a name and a parent code as plain Strings; the class does no lookup itself, so
 * matching entries to their group is left to the code that reads them.
 */
package com.example.baiyang.ztb.bean;

/**
 * A menu entry from the regulator login, under the group res_father.
 */
public class SonItemBean {
    private String res_code;
    private String res_name;
    private String res_father;

    public String getRes_code() {
        return res_code;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getRes_father() {
        return res_father;
    }

    public void setRes_father(String res_father) {
        this.res_father = res_father;
    }
}
