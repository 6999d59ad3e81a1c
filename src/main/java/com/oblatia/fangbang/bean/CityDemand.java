/*
 * Holds a city's home-page feature tiles, each with an id, an image path and a remark text.
 */
package com.oblatia.fangbang.bean;

import java.util.List;

/**
 * 城市首页功能格子
 */
public class CityDemand {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Its fields have no setters, so they are filled only by reflection.
     */
    public static class DatasBean {

        private int id;
        private String imgpath;
        private String remark;

        public int getId() {
            return id;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getRemark() {
            return remark;
        }
    }
}
