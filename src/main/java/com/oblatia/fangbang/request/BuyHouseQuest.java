/*
 * Collects a buy-house request one field at a time through setters, starting with every field
 * null, and carries it between screens as Serializable. Every value, including the request type
 * and the token, is a string.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

public class BuyHouseQuest implements Serializable {

    /**
     * type : 类型
     * city : 城市
     * area : 意向区域
     * bugget : 预算
     * spaced : 户型
     * acreage : 面积
     * period : 购房周期
     * requires : 个性需求（逗号分隔）
     */

    private String token;
    /**
     * Every field is a String, so Java serialization of the object works with no extra code.
     */
    private String type;
    private String city;
    private String area;
    private String bugget;
    private String spaced;
    private String acreage;
    private String period;
    /**
     * Per the keys above, requires joins values with commas, so the needs 3 and 7 give "3,7".
     */
    private String requires;

    /**
     * The no-arg constructor leaves every field null, and a field that is never set stays null.
     */
    public BuyHouseQuest() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBugget() {
        return bugget;
    }

    public void setBugget(String bugget) {
        this.bugget = bugget;
    }

    public String getSpaced() {
        return spaced;
    }

    public void setSpaced(String spaced) {
        this.spaced = spaced;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRequires() {
        return requires;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    @Override
    public String toString() {
        // Prints each field quoted, in declaration order; an unset field prints as 'null', so a
        // request with only type "1" set shows type='1' next to token='null', city='null' and so
        // on.
        return "BuyHouseQuest{" +
                "token='" + token + '\'' +
                ", type='" + type + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", bugget='" + bugget + '\'' +
                ", spaced='" + spaced + '\'' +
                ", acreage='" + acreage + '\'' +
                ", period='" + period + '\'' +
                ", requires='" + requires + '\'' +
                '}';
    }
}
