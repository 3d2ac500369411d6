/*
 * Keeps one company record as nine String properties with plain getters and setters and no
 * validation, so values pass through exactly as set. equals and hashCode are Object's, which makes
 * two records with the same user_pk different keys in a map or set.
 */
package com.example.baiyang.ztb.bean;

/**
 * A company user under review.
 */
public class QyBean {
    /**
     * Nothing here enforces that this identifier is present or unique.
     */
    private String user_pk;
    private String company_name;
    private String legal_person;
    private String business_license_no;
    private String organization_no;
    private String company_address;
    /**
     * Stored as text, so leading zeros or separators survive unchanged.
     */
    private String contact_phone;
    /**
     * Text, not a number; arithmetic or comparison by amount needs parsing, which can fail on
     * empty or malformed values.
     */
    private String register_money;
    private String org_name;

    public String getUser_pk() {
        return user_pk;
    }

    public void setUser_pk(String user_pk) {
        this.user_pk = user_pk;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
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

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getRegister_money() {
        return register_money;
    }

    public void setRegister_money(String register_money) {
        this.register_money = register_money;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
