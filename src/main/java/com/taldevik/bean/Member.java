/*
 * Serializable holder of one member's profile and account fields, all private with one getter and
 * one setter each. Five fields start with non-null defaults (sex 0, a default pic path, statu 0,
 * isdelete 0, totalMoney 0.0), and the rest start null because they are boxed or reference types.
 * Getters return whatever was last stored, with no checks.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.sql.Timestamp;

public class Member implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across recompiles while the class
     * shape stays compatible; changing it makes previously serialized members fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so a member whose id was never set returns null, and unboxing that into a long
     * throws NullPointerException.
     */
    private Long id;/* id */

    private String mbrName;/* 昵称 */
    private String realName;/* 真实姓名 */
    /**
     * Boxed Integer with no default, so level and age read back null until set; callers that unbox
     * them must check for null first.
     */
    private Integer level;/* 等级 */
    private Integer sex = 0;/* 性别 */
    private Integer age;/* 年龄 */
    /**
     * java.sql.Timestamp fields; born and registerTime stay null until assigned.
     */
    private Timestamp born;/* 出生日期 */
    private Timestamp registerTime;/* 注册时间 */
    private String pic = "HRTWEB/images/head/default.png";/* 头像 */
    private String mail;/* 邮箱 */
    private String password;/* 密码 */
    private String mobile;/* 手机号码 */
    private Integer statu = 0; /* 状态 */
    private String areaName;/* 区县名称 */
    private String cityName;/* 城市名称 */
    private String provinceName;/* 省份名称 */
    private String address;/* 地址 */
    private Integer isdelete = 0; /* 是否删除 */
    private String note;// 签名
    private String inviteCode;// 邀请码
    /**
     * Double defaulting to 0.0, so getTotalMoney() is non-null for a new member unless
     * setTotalMoney(null) is called.
     */
    private Double totalMoney = 0.0;// 总财富

    /**
     * Explicit no-argument constructor that leaves every field at its declared default.
     */
    public Member() {
        super();
    }

    /**
     * Stores mail, mobile and password only; every other field keeps its declared default, so for
     * example getSex() returns 0 and getId() returns null.
     */
    public Member(String mail, String mobile, String password, String date, String address) {
        super();
        this.mail = mail;
        this.mobile = mobile;
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getAreaName() {
        return areaName;
    }

    public Timestamp getBorn() {
        return born;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getIsdelete() {
        return isdelete;
    }

    public Integer getLevel() {
        return level;
    }

    public String getMail() {
        return mail;
    }

    public String getMbrName() {
        return mbrName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNote() {
        return note;
    }

    public String getPassword() {
        return password;
    }

    public String getPic() {
        return pic;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public Timestamp getRegisterTime() {
        return registerTime;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getStatu() {
        return statu;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBorn(Timestamp born) {
        this.born = born;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMbrName(String mbrName) {
        this.mbrName = mbrName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisterTime(Timestamp registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStatu(Integer statu) {
        this.statu = statu;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

}
