/*
 * Holds two Strings, section_name and subentry_money, with plain getters and setters; the amount
 * stays text and nulls are allowed.
 */
package com.example.baiyang.ztb.bean;

/**
 * 标段
 */
public class SubentryInfo {
	private String section_name;
	private String subentry_money;
	public String getSection_name() {
		return section_name;
	}
	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}
	public String getSubentry_money() {
		return subentry_money;
	}
	public void setSubentry_money(String subentry_money) {
		this.subentry_money = subentry_money;
	}




}
