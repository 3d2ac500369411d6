/*
 * Serializable holder for one expert's profile: thirty-three String fields, each with a plain
 * getter and setter and no logic. Serializable lets the whole object travel in an Intent extra or
 * Bundle, and every field, including idnumber, mobile, email and the addresses, is part of that
 * serialized form. ExpertAuditAdapter in this document reads experts_name, major_name and statezh
 * to fill its rows.
 */
package com.example.baiyang.ztb.bean;

import java.io.Serializable;

/**
 * 专家信息集合
 */
public class ZjiaBean implements Serializable {

    /**
     * experts_code and experts_state are stored as text. The class keeps experts_state beside
     * statezh but derives neither from the other, so setting experts_state leaves statezh
     * unchanged.
     */
    private String experts_code;
    private String experts_name;
    private String experts_state;
    /**
     * idnumber is a String, which keeps any leading zeros or letters that a numeric type would
     * drop or reject.
     */
    private String idnumber;
    private String sexzh;
    /**
     * birthday, finish_day and start_time are plain text with no parsing or format check here, so
     * the getter returns whatever string the setter received.
     */
    private String birthday;
    private String nation;
    private String health_status;
    /**
     * mobile and tel_phone are separate fields with no fallback between them; a null mobile stays
     * null even when tel_phone is set.
     */
    private String mobile;
    private String tel_phone;
    private String email;
    /**
     * family_address with family_post and communication_address with communication_post are
     * independent address pairs, and address with zip_code is a third pair; none is copied into
     * another.
     */
    private String family_address;
    private String family_post;
    private String communication_address;
    private String communication_post;
    private String education;
    private String finish_day;
    private String finish_school;
    private String finish_major;
    private String language;
    private String language_leavel;
    /**
     * address_code and address_name are not kept in step; setting one does not update the other.
     */
    private String address_code;
    private String address_name; //地区名
    private String professional;
    private String start_time;

    /**
     * The start_time accessors sit among the field declarations. Java allows members in any order,
     * so the fields declared below still belong to the same object.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * is_job is a String, not a boolean, so callers compare its text rather than test it as a
     * flag.
     */
    private String is_job;
    private String natives;
    private String company_name;
    private String address;
    private String zip_code;
    /**
     * major and major_name are independent fields; ExpertAuditAdapter shows major_name, so nothing
     * from major reaches its rows.
     */
    private String major;
    /**
     * ExpertAuditAdapter writes statezh into its third column exactly as stored, with no mapping
     * from experts_state.
     */
    private String statezh;
    private String major_name;

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStatezh() {
        return statezh;
    }

    public void setStatezh(String statezh) {
        this.statezh = statezh;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public String getNatives() {
        return natives;
    }

    public void setNatives(String natives) {
        this.natives = natives;
    }

    public String getExperts_name() {
        return experts_name;
    }

    public void setExperts_name(String experts_name) {
        this.experts_name = experts_name;
    }

    public String getSexzh() {
        return sexzh;
    }

    public void setSexzh(String sexzh) {
        this.sexzh = sexzh;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public void setTel_phone(String tel_phone) {
        this.tel_phone = tel_phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFamily_address() {
        return family_address;
    }

    public void setFamily_address(String family_address) {
        this.family_address = family_address;
    }

    public String getFamily_post() {
        return family_post;
    }

    public void setFamily_post(String family_post) {
        this.family_post = family_post;
    }

    public String getCommunication_address() {
        return communication_address;
    }

    public void setCommunication_address(String communication_address) {
        this.communication_address = communication_address;
    }

    public String getCommunication_post() {
        return communication_post;
    }

    public void setCommunication_post(String communication_post) {
        this.communication_post = communication_post;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getFinish_day() {
        return finish_day;
    }

    public void setFinish_day(String finish_day) {
        this.finish_day = finish_day;
    }

    public String getFinish_school() {
        return finish_school;
    }

    public void setFinish_school(String finish_school) {
        this.finish_school = finish_school;
    }

    public String getFinish_major() {
        return finish_major;
    }

    public void setFinish_major(String finish_major) {
        this.finish_major = finish_major;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage_leavel() {
        return language_leavel;
    }

    public void setLanguage_leavel(String language_leavel) {
        this.language_leavel = language_leavel;
    }

    public String getAddress_code() {
        return address_code;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getIs_job() {
        return is_job;
    }

    public void setIs_job(String is_job) {
        this.is_job = is_job;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getExperts_state() {
        return experts_state;
    }

    public void setExperts_state(String experts_state) {
        this.experts_state = experts_state;
    }

    public String getExperts_code() {
        return experts_code;
    }

    public void setExperts_code(String experts_code) {
        this.experts_code = experts_code;
    }
}
