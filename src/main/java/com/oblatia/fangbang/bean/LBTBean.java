/*
 * The home-page carousel reply: a success flag and one entry per slide, each with an image path, a
 * type and a target URL.
 */
package com.oblatia.fangbang.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class LBTBean {

    /**
     * If the reply lacks datas, getDatas() returns null rather than an empty list.
     */
    private boolean success;
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String imgpath;
        private String type;
        private String url;

        public String getImgpath() {
            return imgpath;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
