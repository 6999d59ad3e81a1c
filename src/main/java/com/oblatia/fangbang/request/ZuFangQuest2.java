/*
 * Holds the display text of a rental request, filled through the setters, and turns it into a
 * six-line message in toString; every value is a plain string with no checks.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

/**
 * 租房需求的显示文字，toString() 即发给管家的消息内容
 */
public class ZuFangQuest2 implements Serializable {

    /**
     * xq : 小区名称
     * spaced : 户型名称
     */

    private String type;
    private String xq;
    private String spaced;
    private String areas;
    private String price;
    private String requires;

    public ZuFangQuest2() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXq(String xq) {
        this.xq = xq;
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
        // Each field gets its own labelled line, with units appended to area and rent; for areas
        // "80" and price "3000" those lines read 面积：80m² and 租金：3000元/月, and a field that was
        // never set prints as null.
        return "租房方式：" + type +
                "\n小区：" + xq +
                "\n户型：" + spaced +
                "\n面积：" + areas + "m²" +
                "\n租金：" + price + "元/月" +
                "\n个性需求：" + requires;
    }
}
