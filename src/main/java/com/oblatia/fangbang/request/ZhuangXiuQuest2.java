/*
 * Holds the layout and size of a renovation request and prints them as two lines.
 */
package com.oblatia.fangbang.request;

import java.io.Serializable;

/**
 * 装修需求的显示文字，toString() 即发给管家的消息内容
 */
public class ZhuangXiuQuest2 implements Serializable {

    private String spaced;
    private String areas;

    public ZhuangXiuQuest2() {
    }

    public void setSpaced(String spaced) {
        this.spaced = spaced;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    @Override
    public String toString() {
        // With spaced "A" and areas "90", the text is 户型：A, a line break, then 面积：90.
        return "户型：" + spaced +
                "\n面积：" + areas;
    }
}
