package com.oblatia.fangbang.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//房源图片

public class ReslabelLines implements Serializable {

    //图片地址(相对路径)
    @SerializedName("url")
    public String url;
    //标题
    @SerializedName("title")
    public String title;

}
