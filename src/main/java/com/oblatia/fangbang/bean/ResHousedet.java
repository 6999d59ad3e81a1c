/*
 * Maps one property-detail JSON response. The inherited ResBase fields carry the result status,
 * and the fields here carry the listing, pricing, commission and contact data, each read by Gson
 * from the key in its SerializedName. Nested arrays become lists of ResLabel, TagEntity,
 * ReslabelLines and ContactEntity.
 */
package com.oblatia.fangbang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also binds superclass fields, so the result and error keys land in the same object. A key
 * name declared in both classes would make Gson throw when it builds the adapter.
 */
public class ResHousedet extends ResBase {
    private static final String TAG = "ResHousedet";


    // 房源id
    @SerializedName("id")
    public String id;

    //房源状态
    @SerializedName("status")
    public String status;

    /**
     * Kept as a String like most scalars here. Gson's String adapter reads JSON numbers and
     * booleans as text, so a numeric value from the server still binds.
     */
    @SerializedName("estateState")
    public String estateState;
    //代理商名称
    @SerializedName("dname")
    public String dName;
    //代理商电话
    @SerializedName("storephone")
    public String storephone;
    //房源介绍
    @SerializedName("sellingPoint")
    public String sellingPoint;
    //房源标题
    @SerializedName("name")
    public String name;
    //房源图片
    @SerializedName("imageUrl")
    public String imageUrl;
    //开盘时间
    @SerializedName("openTime")
    public String openTime;
    //开盘日期
    @SerializedName("openDate")
    public String openDate;
    //还剩多少套
    @SerializedName("dealSum")
    public String dealSum;
    //个人成交
    @SerializedName("refereeSum")
    public String refereeSum;
    //楼盘全称
    @SerializedName("estateNames")
    public String estateNames;
    //标签(-)
    @SerializedName("labelLines")
    public List<ResLabel> awardLables;
    //市
    @SerializedName("city")
    public String city;
    //区
    @SerializedName("district")
    public String district;
    //详细地址
    @SerializedName("address")
    public String address;

    //新价格
    @SerializedName("discountPrice")
    public String discountPrice;
    //原价
    @SerializedName("price")
    public String price;

    //均价/均价备注
    @SerializedName("priceRemark")
    public String priceRemark;

    //佣金
    @SerializedName("rewardScope")
    public String reward;
    //优惠政策
    @SerializedName("rewardPolicy")
    public String rewardPolicy;
    //标签(-)
    @SerializedName("xjjLabelLines")
    public String xjjLabelLines;

    @SerializedName("label1LineId")
    public String label1LineId;
    //房源资源
    @SerializedName("houseResources")
    public String houseResources;
    //房源图片
    @SerializedName("houseImages")
    public String houseImages;
    //有效期
    @SerializedName("valid_timebucket")
    public String validity;
    //个人佣金
    @SerializedName("yreward")
    public String yreward;


    //报备规则
    @SerializedName("isBaobei")
    public String reportRule;
    @SerializedName("tkArtifice")
    public String tkArtifice;
    @SerializedName("proportion")
    public String proportion;
    //	实际成交佣金
    @SerializedName("dealMoney")
    public String remainMoney;

    //	是否补贴
    @SerializedName("isButie")
    public String isButie;
    //置业顾问
    @SerializedName("propertyonsite")
    public List<ContactEntity> propertyContacts;
    //是否动态
    @SerializedName("isDongtai")
    public String isDongtai;
    //	是否详情
    @SerializedName("isXiangqing")
    public String isXiangqing;
    //	是否有定金规则
    @SerializedName("isDeposit")
    public String isDeposit;

    /**
     * Lists stay null when the key is absent, so callers must null-check before iterating. Each
     * tage may hold comma-separated text.
     */
    @SerializedName("propertyTages")
    public List<TagEntity> propertyTages;

    //区域坐标x
    @SerializedName("x")
    public String x;
    //区域坐标y
    @SerializedName("y")
    public String y;
    /**
     * Image data arrives twice: houseImages above holds it as one string, and this list holds it
     * as parsed entries.
     */
    @SerializedName("houseimageLines")
    public List<ReslabelLines> houseimageLines;
    @SerializedName("propertyImages")
    public String propertyImages;

    @SerializedName("propertyImageLines")
    public List<ReslabelLines> propertyImageLines;


    /**
     * Static, so Gson can build it without an outer instance. One is created for each element of
     * the propertyonsite array, with iconpath read into avatar.
     */
    public static class ContactEntity {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
        @SerializedName("iconpath")
        public String avatar;

    }
}
