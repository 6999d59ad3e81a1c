/*
 * Holds the server's latest version code and the URL to download that build from.
 */
package com.oblatia.fangbang.bean;

/**
 * 版本检查
 */
public class BanBenBean {

    private int version_code;
    private String download_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
