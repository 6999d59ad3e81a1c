/*
 * One request handled by a GuanJia, as the server sends it: an id, a category and a status as
 * integers, and display text for area, layout, size, budget, community, areas, price and title.
 */
package com.oblatia.fangbang.bean;

/**
 * 管家处理的委托
 */
public class GuanJia {

    /**
     * With private fields and no setters, values arrive only by reflection, as with Gson; a key
     * missing from the JSON leaves 0 or null.
     */
    private int id;
    private int category;
    private int status;
    private String areaName;
    private String spaceName;
    private String acreageName;
    private String budgetName;
    private String plotName;
    private String areas;
    private String price;
    private String title;

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getAcreageName() {
        return acreageName;
    }

    public String getBudgetName() {
        return budgetName;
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
}
