/*
 * Collects a loan application one field at a time: token, city, chosen product id, amount, and the
 * applicant's name, ID card number and phone. All are strings, and the object is carried as
 * Serializable.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

public class JingRongQuest implements Serializable {

    /**
     * finanId : 金融产品ID
     * money : 贷款金额（万元）
     * name : 姓名
     * idcard : 身份证号码
     * phone : 手机号码
     */

    private String token;
    private String city;
    private String finanId;
    /**
     * money is in units of ten thousand yuan, so "50" means 500,000 yuan; it stays a string and is
     * not checked or converted here.
     */
    private String money;
    private String name;
    private String idcard;
    private String phone;

    /**
     * Every field is null until its setter runs.
     */
    public JingRongQuest() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFinanId() {
        return finanId;
    }

    public void setFinanId(String finanId) {
        this.finanId = finanId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, each quoted, with unset ones shown as
        // 'null'.
        return "JingRongQuest{" +
                "token='" + token + '\'' +
                ", city='" + city + '\'' +
                ", finanId='" + finanId + '\'' +
                ", money='" + money + '\'' +
                ", name='" + name + '\'' +
                ", idcard='" + idcard + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
