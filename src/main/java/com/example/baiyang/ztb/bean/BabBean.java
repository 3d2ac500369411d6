/*
 * Plain data holder for one record: twenty String fields, each with a matching getter and setter
 * and no logic, validation or defaults. Every field is null until set, and nothing in the class
 * converts types, so amounts, times and codes all stay as text for the caller to interpret. The
 * class does not implement Serializable, unlike LeaveBean and ZjiaBean, so it cannot go into an
 * Intent extra as a Serializable.
 */
package com.example.baiyang.ztb.bean;

public class BabBean {
    private String z_project_name;
    private String project_type;
    private String apply_time;
    private String examine_state;
    /**
     * pk_id is a String, so comparisons use equals; == tests reference identity for Strings.
     */
    private String pk_id;
    private String project_no;
    /**
     * total_investment is text, not a number, so any arithmetic or sorting needs parsing by the
     * caller; as strings, "100" sorts before "20".
     */
    private String total_investment;
    private String captial_source;
    private String project_plan_code;
    private String manager_name;
    private String manager_mobile;
    private String contact_name;
    private String contact_mobile_phone;
    private String way;
    /**
     * way and mode are raw codes kept as text. XmlbAdapter turns XmglBean's mode into labels, but
     * nothing in this class maps its own mode.
     */
    private String mode;
    private String zx_bid_provide_data;
    private String pb_wyh_formation_situation;
    private String notice_publish_medium;
    private String backups_opinion;
    /**
     * sectionInfo is one String rather than a list. SectionInfoBean is a separate type that this
     * class does not reference, so turning this text into sections is left to the caller.
     */
    private String sectionInfo;

    public String getZ_project_name() {
        return z_project_name;
    }

    /**
     * Setters store the argument as given, null included, and the matching getter returns exactly
     * that value.
     */
    public void setZ_project_name(String z_project_name) {
        this.z_project_name = z_project_name;
    }

    public String getProject_type() {
        return project_type;
    }

    public void setProject_type(String project_type) {
        this.project_type = project_type;
    }

    /**
     * apply_time is text as well; its format is whatever the setter receives.
     */
    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getExamine_state() {
        return examine_state;
    }

    public void setExamine_state(String examine_state) {
        this.examine_state = examine_state;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getProject_no() {
        return project_no;
    }

    public void setProject_no(String project_no) {
        this.project_no = project_no;
    }

    public String getTotal_investment() {
        return total_investment;
    }

    public void setTotal_investment(String total_investment) {
        this.total_investment = total_investment;
    }

    public String getCaptial_source() {
        return captial_source;
    }

    public void setCaptial_source(String captial_source) {
        this.captial_source = captial_source;
    }

    public String getProject_plan_code() {
        return project_plan_code;
    }

    public void setProject_plan_code(String project_plan_code) {
        this.project_plan_code = project_plan_code;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getManager_mobile() {
        return manager_mobile;
    }

    public void setManager_mobile(String manager_mobile) {
        this.manager_mobile = manager_mobile;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile_phone() {
        return contact_mobile_phone;
    }

    public void setContact_mobile_phone(String contact_mobile_phone) {
        this.contact_mobile_phone = contact_mobile_phone;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getZx_bid_provide_data() {
        return zx_bid_provide_data;
    }

    public void setZx_bid_provide_data(String zx_bid_provide_data) {
        this.zx_bid_provide_data = zx_bid_provide_data;
    }

    public String getPb_wyh_formation_situation() {
        return pb_wyh_formation_situation;
    }

    public void setPb_wyh_formation_situation(String pb_wyh_formation_situation) {
        this.pb_wyh_formation_situation = pb_wyh_formation_situation;
    }

    public String getNotice_publish_medium() {
        return notice_publish_medium;
    }

    public void setNotice_publish_medium(String notice_publish_medium) {
        this.notice_publish_medium = notice_publish_medium;
    }

    public String getBackups_opinion() {
        return backups_opinion;
    }

    public void setBackups_opinion(String backups_opinion) {
        this.backups_opinion = backups_opinion;
    }

    public String getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(String sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

}
