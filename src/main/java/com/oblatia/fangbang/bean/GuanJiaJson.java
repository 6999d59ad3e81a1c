/*
 * Profile data for a GuanJia's organisation: name, address, profile text, score and image, all
 * kept as strings, so a score is shown exactly as it was sent.
 */
package com.oblatia.fangbang.bean;

/**
 * 管家资料
 */
public class GuanJiaJson {

    private String orgName;
    private String orgAddress;
    private String profile;
    private String score;
    private String orgImg;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getProfile() {
        return profile;
    }

    public String getScore() {
        return score;
    }

    public String getOrgImg() {
        return orgImg;
    }
}
