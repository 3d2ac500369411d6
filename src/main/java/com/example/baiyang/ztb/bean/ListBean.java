package com.example.baiyang.ztb.bean;

/**
 * A list reply; rows holds the rows as JSON text.
 */
public class ListBean {
    /**
     * Kept as text rather than a typed list, so this class names no row type.
     */
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
