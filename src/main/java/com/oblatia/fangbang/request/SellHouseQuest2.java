/*
 * Holds the display text of a sell-house request, set one field at a time, to build a readable
 * message.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

/**
 * 卖房需求的显示文字，toString() 即发给管家的消息内容
 */
public class SellHouseQuest2 implements Serializable {

    /**
     * xq : 小区名称
     * area : 户型名称
     * areas : 面积
     */

    private String token;
    private String city;
    private String xq;
    /**
     * Per the keys above, area holds the layout name here, not an id as in SellHouseQuest.
     */
    private String area;
    private String spaced;
    private String areas;
    private String price;
    private String requires;

    public SellHouseQuest2() {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSpaced(String spaced) {
        this.spaced = spaced;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    @Override
    public String toString() {
        // Only xq, area, areas, price and requires appear; token, city and spaced are left out.
        // Units are appended, so areas "89" and price "120" give 面积：89m² and 价格：120万.
        return "小区：" + xq +
                "\n户型：" + area +
                "\n面积：" + areas + "m²" +
                "\n价格：" + price + "万" +
                "\n个性需求：" + requires;
    }
}
