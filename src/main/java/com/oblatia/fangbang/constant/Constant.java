/*
 * Shared keys and patterns. REGEX_MOBILE accepts exactly 11 digits that start with 1 followed by
 * 3, 4, 5, 7 or 8, so 13800000000 matches but 16600000000 does not.
 */
package com.oblatia.fangbang.constant;

/**
 * 常量类
 */
public class Constant {


    // 用户信息
    public static final String UserInfo = "user_info";

    public static final String GUANZHU_FirstTime = "guanzhufirsttime";
    //判断输入手机号码正则
    public static final String REGEX_MOBILE = "^1[34578](\\d{9})$";
    //中文正则
    public static final String REGEX_NAME = "^[\u4E00-\u9FA5]+$";
    public static final int SELECT_XIAOQU_RESULT = 123;
}
