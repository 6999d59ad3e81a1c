/*
 * A recommended listing with name, price, image and estate names plus a list of tags; it is
 * Serializable, so a whole item can be put into an Intent or Bundle.
 */
package com.oblatia.fangbang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐房源
 */
public class HouseDetailContent implements Serializable {

    private int id;
    private String name;
    private String dname;
    private String price;
    private String imageUrl;
    private String estateNames;
    private List<PropertyTagesBean> propertyTages;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDname() {
        return dname;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEstateNames() {
        return estateNames;
    }

    public List<PropertyTagesBean> getPropertyTages() {
        return propertyTages;
    }

    /**
     * Must stay Serializable as well, or serializing the outer object fails with
     * NotSerializableException once propertyTages holds items.
     */
    public static class PropertyTagesBean implements Serializable {

        private String tage;

        public String getTage() {
            return tage;
        }
    }
}
