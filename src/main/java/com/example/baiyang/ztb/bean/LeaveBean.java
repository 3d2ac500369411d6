/*
 * Serializable holder for four String fields (leave_day, end_day, leave_reason, pk_id) with plain
 * getters and setters. Serializable lets an instance travel in an Intent extra or Bundle, and all
 * four fields go into its serialized form.
 */
package com.example.baiyang.ztb.bean;

import java.io.Serializable;

public class LeaveBean implements Serializable{

	private String leave_day;
	private String leave_reason;
	private String pk_id;
	private String end_day;



	public String getLeave_day() {
		return leave_day;
	}
	public void setLeave_day(String leave_day) {
		this.leave_day = leave_day;
	}

	public String getLeave_reason() {
		return leave_reason;
	}
	public void setLeave_reason(String leave_reason) {
		this.leave_reason = leave_reason;
	}

	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	public String getEnd_day() {
		return end_day;
	}

	public void setEnd_day(String end_day) {
		this.end_day = end_day;
	}
}
