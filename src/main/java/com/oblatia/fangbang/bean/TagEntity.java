package com.oblatia.fangbang.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//tages

public class TagEntity implements Serializable{

    /**
     * id : 1
     * tage : 总价一口价,上赶着给3%,
     */
    //id
    @SerializedName("id")
    public int id;
    //	标签
    @SerializedName("tage")
    public String tage;

}
