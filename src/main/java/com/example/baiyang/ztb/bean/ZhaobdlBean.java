/*
 * Holds one agency record as fifteen String properties, each with a plain getter and setter and no
 * validation, so every value, including null or an empty string, is stored and returned unchanged.
 * The class has only the default constructor, so instances start with all fields null and are
 * filled through the setters. equals and hashCode are inherited from Object, so two records with
 * the same pk_id count as different in lists, sets and maps.
 */
package com.example.baiyang.ztb.bean;

/**
 * A bidding agency.
 */
public class ZhaobdlBean {
    private String pk_id;
    private String company_name;
    private String specialty;
    /**
     * level and level_name are separate fields; setting one never updates the other, so a caller
     * changing one must keep both in step.
     */
    private String level;
    private String level_name;
    private String state;
    /**
     * state and type are text; compare them with equals, not ==.
     */
    private String type;
    private String legal_person;
    /**
     * Kept as text so formatting such as leading zeros survives.
     */
    private String contact_phone;
    private String company_address;
    private String business_license_no;
    private String organization_no;
    private String org_name;
    /**
     * Both time fields are text; string order equals time order only when they use one fixed-width
     * format.
     */
    private String create_time;
    private String update_time;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getBusiness_license_no() {
        return business_license_no;
    }

    public void setBusiness_license_no(String business_license_no) {
        this.business_license_no = business_license_no;
    }

    public String getOrganization_no() {
        return organization_no;
    }

    public void setOrganization_no(String organization_no) {
        this.organization_no = organization_no;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
