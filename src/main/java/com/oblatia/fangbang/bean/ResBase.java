/*
 * Base for JSON responses. Gson fills each public field from the key named in its SerializedName,
 * and subclasses add their own fields beside these.
 */
package com.oblatia.fangbang.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResBase implements Serializable {

    private static final String TAG = "ResBase";
    /**
     * result : success
     * module :
     * error_msg : null
     * request : null
     * count : 0
     * sumcount : 10
     * error_remark : null
     */

    @SerializedName("result")
    public String result;
    @SerializedName("module")
    public String module;
    @SerializedName("error_msg")
    public String errorMsgs;
    @SerializedName("request")
    public String request;
    /**
     * These ints stay 0 when the key is absent.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("sumcount")
    public int sumcount;
    @SerializedName("error_remark")
    public String errorRemark;

}
