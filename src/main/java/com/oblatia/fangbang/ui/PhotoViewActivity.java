/*
 * Shows a list of image addresses as full-screen zoomable pages that close on a tap. onCreate
 * reads the list from the intent into imgList, and the inner pager adapter reads that field for
 * its page count and for each page's image.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 装修图片大图浏览
 */
public class PhotoViewActivity extends DCFragBaseActivity {

    /**
     * Filled from the imgList extra; if the extra is missing this stays null and getCount fails.
     */
    private ArrayList<String> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_image_pager);
        imgList = getIntent().getStringArrayListExtra("imgList");
        ViewPager viewPager = (ViewPager) findViewById(R.id.image_viewpager);
        viewPager.setAdapter(new PhotoAdapter());
    }

    /**
     * Each page is a fresh view returned as its own key, so isViewFromObject can compare by
     * identity and destroyItem can remove the key directly.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(PhotoViewActivity.this, R.layout.adapter_singleimage, null);
            PhotoView image = (PhotoView) view.findViewById(R.id.singleimage);
            // The same default display options apply to every page; the image loads into the
            // PhotoView asynchronously.
            ImageLoader.getInstance().displayImage(imgList.get(position), image, ImageUtils.getDefaultDio());
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            // view1 and view2 share one listener that finishes the activity, so tapping either one
            // closes the viewer.
            view.findViewById(R.id.view1).setOnClickListener(close);
            view.findViewById(R.id.view2).setOnClickListener(close);
            // The page is added to the container before it is returned, as PagerAdapter expects.
            container.addView(view, 0);
            return view;
        }
    }
}
