/*
 * Serializable holder for a token plus the city, area, region and decoration id described below.
 * Every field is a nullable String with a plain getter and setter.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

public class ZhuangXiuQuest implements Serializable {

    /**
     * city : 城市
     * spaced : 装修面积
     * areas : 区域
     * decorationId : 装修ID
     */

    private String token;
    private String city;
    private String spaced;
    private String areas;
    private String decorationId;

    /**
     * The no-argument constructor leaves every field null, so callers fill the fields through the
     * setters.
     */
    public ZhuangXiuQuest() {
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

    public String getSpaced() {
        return spaced;
    }

    public void setSpaced(String spaced) {
        this.spaced = spaced;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }

    /**
     * Prints every field in quotes; a field that was never set appears as 'null'.
     */
    @Override
    public String toString() {
        return "ZhuangXiuQuest{" +
                "token='" + token + '\'' +
                ", city='" + city + '\'' +
                ", spaced='" + spaced + '\'' +
                ", areas='" + areas + '\'' +
                ", decorationId='" + decorationId + '\'' +
                '}';
    }
}
