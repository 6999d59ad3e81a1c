/*
 * Looks up the platform's status_bar_height dimension by name and converts it to pixels for the
 * current display.
 */
package com.oblatia.fangbang.utils;

import android.content.Context;

/**
 * 系统栏
 */
public class SystemBarHelper {

    // 获得状态栏的高度（像素），取不到时为 0
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches, which is what the check below tests.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
