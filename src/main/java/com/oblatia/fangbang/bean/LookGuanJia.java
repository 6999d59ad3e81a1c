/*
 * The GuanJia matched to a request: id, name, face image, phone, organisation name and the id of
 * the need it was matched for.
 */
package com.oblatia.fangbang.bean;

import java.io.Serializable;

/**
 * 匹配到的管家
 */
public class LookGuanJia implements Serializable {

    private int id;
    private String name;
    private String face;
    private String phone;
    private String orgName;
    private int needId;

    public int getId() {
        return id;
    }

    /**
     * Unlike most beans here it has setters, so code can fill one field at a time and then pass
     * the object on through an Intent as Serializable.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setNeedId(int needId) {
        this.needId = needId;
    }
}
