package com.oblatia.fangbang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * "labelId":444,
 * "id":1446,
 * "seq":1,
 * "propertyId":162,
 * "status":1,
 * "type":1,
 * "reward":1000,
 * "remark":"always",
 * "url":"kg",
 * "name":"少爬"
 */
public class ResLabel {

    /**
     * Numeric keys are int, so a missing one reads 0. Missing strings stay null, e.g. color is
     * absent from the sample above.
     */
    @SerializedName("labelId")
    public int labelId;
    /**
     * The record's own key, distinct from labelId: 1446 versus 444 in the sample.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("seq")
    public int seq;
    //房源信息
    @SerializedName("propertyId")
    public int propertyId;
    //标签状态
    @SerializedName("status")
    public int status;
    //1-标签，2-快捷回复
    @SerializedName("type")
    public int type;
    //佣金
    @SerializedName("reward")
    public int reward;
    //描述
    @SerializedName("remark")
    public String remark;
    //颜色（标签）
    @SerializedName("color")
    public String color;
    //标签样式
    @SerializedName("url")
    public String url;
    //名称
    @SerializedName("name")
    public String name;
}
