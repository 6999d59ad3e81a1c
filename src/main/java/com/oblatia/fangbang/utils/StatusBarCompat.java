/*
 * Sets the status bar color. On Lollipop and later it uses the window's own status bar color; on
 * KitKat it adds a colored view to the decor view instead.
 */
package com.oblatia.fangbang.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏颜色
 */
public class StatusBarCompat {
    private static final String TAG_STATUS_BAR = "status_bar_view";

    // Lollipop 起直接设颜色；KitKat 上在透明状态栏下垫一个同高的色块
    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The view is found by its tag, so repeated calls recolor the same view instead of
            // stacking new ones.
            View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR);
            if (statusBarView == null) {
                statusBarView = new View(activity);
                statusBarView.setTag(TAG_STATUS_BAR);
                // The view is full width and as tall as the status bar; below KitKat nothing is
                // changed.
                decorView.addView(statusBarView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, SystemBarHelper.getStatusBarHeight(activity)));
            }
            statusBarView.setBackgroundColor(statusColor);
        }
    }
}
