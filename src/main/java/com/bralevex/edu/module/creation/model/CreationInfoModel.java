/*
 * Holds one column creator's application record: profile, contact identity images, company and
 * legal-person documents, review status and timestamps. Every value, including type codes and
 * times, is kept as a raw String with no parsing or checks. The class is Serializable, so whole
 * records can go through Java serialization, for example in Android bundles.
 */
package com.bralevex.edu.module.creation.model;

import java.io.Serializable;

/**
 * All fields are package-private; each getter and setter reads or writes its field directly, with
 * no copying or validation.
 */
public class CreationInfoModel implements Serializable {
    String id;//主键id
    String user_id;//用户id
    String column_name;//栏目名称
    String avatar_img_url;//栏目头像
    String column_description;//栏目描述
    String creator_name;//联系人姓名
    /**
     * The number is stored exactly as given; nothing here checks its format.
     */
    String identity_card;//身份证号
    String identity_card_img_front;//身份证正面
    String identity_card_img_back;//身份证反面
    /**
     * Only the value "1" is tested in this class, by getName; any other value, null included,
     * counts as not "1".
     */
    String creator_type;//创建者类型（0：机构、1：个人）
    String company_name;//公司或班级名
    String business_license_img_url;//营业执照
    String legal_person_name;//法人姓名
    String legal_person_identity_card;//法人身份证号
    String lg_identity_card_img_front;//法人身份证正面
    String lg_identity_card_img_back;//法人身份证反面
    /**
     * Kept as an opaque string; this class gives its values no meaning.
     */
    String status;//审核状态
	/**
	 * Has no getter or setter; inside this class only getName reads it.
	 */
	String nick_name;
    /**
     * Time strings are stored and returned unchanged, in whatever format the source supplies.
     */
    String created_at;//创建时间
    String updated_at;//更新时间
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getAvatar_img_url() {
        return avatar_img_url;
    }

    public void setAvatar_img_url(String avatar_img_url) {
        this.avatar_img_url = avatar_img_url;
    }

    public String getColumn_description() {
        return column_description;
    }

    public void setColumn_description(String column_description) {
        this.column_description = column_description;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getIdentity_card_img_front() {
        return identity_card_img_front;
    }

    public void setIdentity_card_img_front(String identity_card_img_front) {
        this.identity_card_img_front = identity_card_img_front;
    }

    public String getIdentity_card_img_back() {
        return identity_card_img_back;
    }

    public void setIdentity_card_img_back(String identity_card_img_back) {
        this.identity_card_img_back = identity_card_img_back;
    }

    public String getCreator_type() {
        return creator_type;
    }

    public void setCreator_type(String creator_type) {
        this.creator_type = creator_type;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBusiness_license_img_url() {
        return business_license_img_url;
    }

    public void setBusiness_license_img_url(String business_license_img_url) {
        this.business_license_img_url = business_license_img_url;
    }

    public String getLegal_person_name() {
        return legal_person_name;
    }

    public void setLegal_person_name(String legal_person_name) {
        this.legal_person_name = legal_person_name;
    }

    public String getLegal_person_identity_card() {
        return legal_person_identity_card;
    }

    public void setLegal_person_identity_card(String legal_person_identity_card) {
        this.legal_person_identity_card = legal_person_identity_card;
    }

    public String getLg_identity_card_img_front() {
        return lg_identity_card_img_front;
    }

    public void setLg_identity_card_img_front(String lg_identity_card_img_front) {
        this.lg_identity_card_img_front = lg_identity_card_img_front;
    }

    public String getLg_identity_card_img_back() {
        return lg_identity_card_img_back;
    }

    public void setLg_identity_card_img_back(String lg_identity_card_img_back) {
        this.lg_identity_card_img_back = lg_identity_card_img_back;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
	
	/**
	 * Picks the display name from the creator type. For creator_type "1" it returns nick_name; for
	 * "0", null or anything else it returns company_name. Either result can be null if that field
	 * was never filled.
	 */
	public String getName(){
		if("1".equals(creator_type))
			return nick_name;
		return company_name;
	}

}
