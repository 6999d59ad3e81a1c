/*
 * Holds the display text of a buy-house request, set one field at a time, to be turned into a
 * readable message.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

/**
 * 买房需求的显示文字，toString() 即发给管家的消息内容
 */
public class BuyHouseQuest2 implements Serializable {

    private String type;
    private String area;
    private String bugget;
    private String spaced;
    private String acreage;
    private String period;
    private String requires;

    public BuyHouseQuest2() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBugget(String bugget) {
        this.bugget = bugget;
    }

    public void setSpaced(String spaced) {
        this.spaced = spaced;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    @Override
    public String toString() {
        // Puts each label and its value on a line of their own; an unset field prints as the word
        // null, so with only type set to "A" the text starts 类型：A followed by 意向区域：null.
        return "类型：" + type +
                "\n意向区域：" + area +
                "\n预算：" + bugget +
                "\n户型：" + spaced +
                "\n面积：" + acreage +
                "\n购房周期：" + period +
                "\n个性需求：" + requires;
    }
}
