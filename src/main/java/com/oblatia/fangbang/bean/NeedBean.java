/*
 * One request of any of the five kinds as the server returns it, in a single flat shape, so which
 * fields are set depends on the kind.
 */
package com.oblatia.fangbang.bean;

/**
 * 委托详情（买房、卖房、租房、装修、贷款）
 */
public class NeedBean {

    private int id;
    /**
     * state and status are separate integers; both default to 0 when the JSON lacks the key, so 0
     * cannot tell an absent value from one that was sent.
     */
    private int state;
    private int status;
    /**
     * type is a string here, unlike the integer category in GuanJia.
     */
    private String type;
    private String areaName;
    private String budgetName;
    private String spaceName;
    private String acreageName;
    private String periodName;
    private String requires;
    private String plotName;
    private String areas;
    private String price;
    private String title;
    /**
     * name, idcard and phone match the applicant fields that JingRongQuest sends.
     */
    private String name;
    private String idcard;
    private String phone;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBudgetName() {
        return budgetName;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getAcreageName() {
        return acreageName;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getRequires() {
        return requires;
    }

    public String getPlotName() {
        return plotName;
    }

    public String getAreas() {
        return areas;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhone() {
        return phone;
    }
}
