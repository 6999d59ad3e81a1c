/*
 * Converts dp values to pixels.
 */
package com.oblatia.fangbang.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
        // plus 0.5 gives 18 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
