/*
 * Describes the welcome page: a flag, an md string, a type and urls, all kept as the server sends
 * them.
 */
package com.oblatia.fangbang.bean;

/**
 * 欢迎页图片
 */
public class WelcomBean {

    private boolean bool;
    private String md;
    private String type;
    private String urls;

    public boolean isBool() {
        return bool;
    }

    public String getMd() {
        return md;
    }

    public String getType() {
        return type;
    }

    public String getUrls() {
        return urls;
    }
}
