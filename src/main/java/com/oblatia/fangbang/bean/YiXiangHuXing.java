/*
 * One layout option, with a string id and a display name.
 */
package com.oblatia.fangbang.bean;

/**
 * 意向户型
 */
public class YiXiangHuXing {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
