/*
 * Shows a list of house images in a swipeable full-screen pager, opening at the page the caller
 * chose.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.ReslabelLines;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

import java.util.List;

/**
 * 房源图片大图浏览，从点击的那一张开始
 */
public class CheckImageActivity extends DCFragBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_image_pager);
        // The caller must put a serializable list of ReslabelLines under list; it goes to
        // ImageAdapter as is.
        List<ReslabelLines> list = (List<ReslabelLines>) getIntent().getSerializableExtra("list");
        ViewPager viewPager = (ViewPager) findViewById(R.id.image_viewpager);
        viewPager.setAdapter(new ImageAdapter(this, list));
        // Set after the adapter so the page exists; without a position extra it opens at 0, the
        // first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
