/*
 * Animates a view's background color over 300 ms.
 */
package com.oblatia.fangbang.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画
 */
public class AnimtorUtils {

    // 背景色从 fromColor 渐变到 toColor
    public static void color(View view, int fromColor, int toColor) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", fromColor, toColor);
        // ArgbEvaluator blends each color channel separately; without it the packed int would be
        // interpolated as one number, giving wrong in-between colors.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(300);
        animator.start();
    }
}
