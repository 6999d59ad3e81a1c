package com.oblatia.fangbang.global;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.oblatia.fangbang.baiduLocationService.LocationService;
import com.oblatia.fangbang.rongyun.SealAppContext;

import org.xutils.x;

import io.rong.imkit.RongIM;

/**
 * Sets up the libraries every screen uses: xUtils, Universal Image Loader, the IM and its
 * listeners, and the location service.
 */
public class ApplicationManager extends Application {
    // 欢迎页点击的类型（"2" 贷款，其他装修），首页打开一次后清空
    public static String type;
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils must be initialised before any x.http() or x.image() call.
        x.Ext.init(this);
        // Universal Image Loader throws on use until init runs, so this comes before any screen.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        RongIM.init(this);
        // Runs after RongIM.init, since its listeners hook into the initialised IM.
        SealAppContext.init(this);
        // Built with the application context so the one client outlives any activity. Reach it by
        // casting getApplication().
        locationService = new LocationService(getApplicationContext());
    }
}
