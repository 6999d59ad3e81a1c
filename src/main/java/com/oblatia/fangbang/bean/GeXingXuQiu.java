/*
 * One selectable personal need; its id and name are the values XuQiuGridAdapter copies into the
 * form's lists.
 */
package com.oblatia.fangbang.bean;

/**
 * 个性需求
 */
public class GeXingXuQiu {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
