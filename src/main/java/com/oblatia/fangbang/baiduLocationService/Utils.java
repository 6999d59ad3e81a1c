/*
 * Shared constants: three coordinate-type strings, plus a public, non-final weight array that any
 * caller can modify.
 */
package com.oblatia.fangbang.baiduLocationService;

/**
 * 坐标类型等常量
 */
public class Utils {

    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_GCJ02 = "gcj02";

    public static float EARTH_WEIGHT[] = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f}; // 推算计算权重偏移比例值

}
