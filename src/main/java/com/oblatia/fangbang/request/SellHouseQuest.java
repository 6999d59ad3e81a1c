/*
 * Collects a sell-house request: token, city, community id, size, price, layout id and needs,
 * carried as Serializable.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

public class SellHouseQuest implements Serializable {

    /**
     * area : 小区ID
     * areas : 面积
     * price : 价格
     * spaced : 户型ID
     * requires : 个性需求ID（逗号分隔）
     */

    private String token;
    private String city;
    /**
     * area is an int id, while areas is the size as a string; an unset area stays 0, which looks
     * the same as a real id of 0.
     */
    private int area;
    private String areas;
    private String price;
    private String spaced;
    /**
     * Comma-separated need ids, so the ids 3 and 7 give "3,7".
     */
    private String requires;

    public SellHouseQuest() {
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

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpaced() {
        return spaced;
    }

    public void setSpaced(String spaced) {
        this.spaced = spaced;
    }

    public String getRequires() {
        return requires;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    @Override
    public String toString() {
        // area prints without quotes because it is an int, so an empty request shows area=0 next
        // to areas='null'.
        return "SellHouseQuest{" +
                "token='" + token + '\'' +
                ", city='" + city + '\'' +
                ", area=" + area +
                ", areas='" + areas + '\'' +
                ", price='" + price + '\'' +
                ", spaced='" + spaced + '\'' +
                ", requires='" + requires + '\'' +
                '}';
    }
}
