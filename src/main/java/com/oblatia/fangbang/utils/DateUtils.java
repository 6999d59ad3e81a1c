/*
 * Formats times as text in the default time zone and locale; a new SimpleDateFormat on each call
 * means no formatter is shared between threads.
 */
package com.oblatia.fangbang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

    // time 为毫秒
    public static String getCurrYearMonthDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    // 当前时间
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
