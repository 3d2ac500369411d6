/*
 * Holds three Strings with plain accessors. subentryInfo is a single String, not a list of
 * SubentryInfo objects, so splitting it into items is left to the caller.
 */
package com.example.baiyang.ztb.bean;

/**
 * 标段信息集合
 */
public class SectionInfoBean {

	private String bid_project_name;
	private String bid_estimate_money;
	private String subentryInfo;

	public String getSubentryInfo() {
		return subentryInfo;
	}
	public void setSubentryInfo(String subentryInfo) {
		this.subentryInfo = subentryInfo;
	}
	public String getBid_project_name() {
		return bid_project_name;
	}
	public void setBid_project_name(String bid_project_name) {
		this.bid_project_name = bid_project_name;
	}
	public String getBid_estimate_money() {
		return bid_estimate_money;
	}
	public void setBid_estimate_money(String bid_estimate_money) {
		this.bid_estimate_money = bid_estimate_money;
	}

}
