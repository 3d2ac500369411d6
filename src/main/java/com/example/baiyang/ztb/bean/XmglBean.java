/*
 * Holds one project row as twelve String fields with plain accessors and no logic. Both adapters
 * in this document read it: XmlbAdapter uses project_name, create_time, observer, mode and state,
 * and TenmanAdapter uses project_name, create_time and buy_flag.
 */
package com.example.baiyang.ztb.bean;

/**
 * 项目管理
 */
public class XmglBean {
	private String project_name;
	private String project_no;
	/**
	 * mode and state hold codes as text. XmlbAdapter maps mode "1" and "2", and state "1" to "7",
	 * "12" and "13", to labels; a null in either makes its switch throw NullPointerException.
	 */
	private String mode;
	private String state;
	private String create_time;
	private String pk_id;
	/**
	 * TenmanAdapter matches buy_flag against "1" to "4" and gives any other non-null value an
	 * empty label.
	 */
	private String buy_flag;
	private String proxy_company_id;
	private String proxy_company_name;
	private String proxy_manager_name;
	private String gg_pk_id;
	private String observer;

	public String getProxy_manager_name() {
		return proxy_manager_name;
	}

	public void setProxy_manager_name(String proxy_manager_name) {
		this.proxy_manager_name = proxy_manager_name;
	}

	public String getProxy_company_name() {
		return proxy_company_name;
	}

	public void setProxy_company_name(String proxy_company_name) {
		this.proxy_company_name = proxy_company_name;
	}

	public String getObserver(){
		return observer;
	}
	public void setObserver(String observer){this.observer=observer;}

	public String getBuy_flag(){
		return buy_flag;
	}

	public void setBuy_flag(String buy_flag){
		this.buy_flag=buy_flag;
	}

	public String getProject_no() {
		return project_no;
	}

	public void setProject_no(String project_no) {
		this.project_no = project_no;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getProject_name() {
		return project_name;
	}
	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}
	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	public String getProxy_company_id() {
		return proxy_company_id;
	}

	public void setProxy_company_id(String proxy_company_id) {
		this.proxy_company_id = proxy_company_id;
	}

	public String getGg_pk_id(){
		return gg_pk_id;
	}
	public void setGg_pk_id(String gg_pk_id){
		this.gg_pk_id=gg_pk_id;
	}
}
