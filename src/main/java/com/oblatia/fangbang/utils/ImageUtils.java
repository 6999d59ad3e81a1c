/*
 * Builds Universal Image Loader display options on one shared base that caches in memory and on
 * disk and decodes RGB_565 bitmaps.
 */
package com.oblatia.fangbang.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.oblatia.fangbang.R;

/**
 * Universal Image Loader 显示配置；resId 是加载中、失败和空地址时显示的图
 */
public class ImageUtils {

    public static DisplayImageOptions getDefaultDio() {
        return getDefaultDio(R.mipmap.empty);
    }

    public static DisplayImageOptions getDefaultDio(int resId) {
        // Fades each loaded image in over 300 ms.
        return builder(resId).displayer(new FadeInBitmapDisplayer(300)).build();
    }

    // 圆形显示（头像）
    public static DisplayImageOptions getRoundDefaultDio(int resId) {
        // A corner radius of 1000 px turns square images up to about 2000 px wide into circles.
        return builder(resId).displayer(new RoundedBitmapDisplayer(1000)).build();
    }

    private static DisplayImageOptions.Builder builder(int resId) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .showImageForEmptyUri(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
