/*
 * One renovation package: id, title, price and introduction as strings, plus a list of image
 * paths.
 */
package com.oblatia.fangbang.bean;

import java.util.ArrayList;

/**
 * 装修套餐
 */
public class ZhuangXiuBean {

    private String id;
    private String title;
    private String price;
    private String introduce;
    /**
     * It is declared as ArrayList, so Gson creates an ArrayList here, and getImages() returns that
     * same list.
     */
    private ArrayList<String> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getIntroduce() {
        return introduce;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
