/*
 * Pairs a code with a display name as two String properties; nothing is validated, and equality is
 * object identity since equals is not overridden.
 */
package com.example.baiyang.ztb.bean;

/**
 * A menu group from the regulator login.
 */
public class FatherItemBean {
    private String res_code;
    private String res_name;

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
}
