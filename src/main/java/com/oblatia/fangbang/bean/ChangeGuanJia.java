/*
 * Carries only the id of the GuanJia assigned after a change.
 */
package com.oblatia.fangbang.bean;

/**
 * 更换后的管家
 */
public class ChangeGuanJia {

    private int id;

    public int getId() {
        return id;
    }
}
