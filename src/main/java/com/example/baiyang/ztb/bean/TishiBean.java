/*
 * Holds five String fields with plain getters and setters and no logic. amount is text, so a
 * caller that totals or compares it must parse it first. res_father and pk_id are stored as given,
 * with no check linking one record to another.
 */
package com.example.baiyang.ztb.bean;

public class TishiBean {

	private String res_code;
	private String res_name;
	private String pk_id;
	private String res_father;
	private String amount;


	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getRes_name() {
		return res_name;
	}
	public void setRes_name(String res_name) {
		this.res_name = res_name;
	}
	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	public String getRes_code() {
		return res_code;
	}
	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}
	public String getRes_father() {
		return res_father;
	}
	public void setRes_father(String res_father) {
		this.res_father = res_father;
	}
}
