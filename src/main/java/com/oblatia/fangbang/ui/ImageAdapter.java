/*
 * Pages through a list of images for a full-screen viewer. Each page inflates a layout holding a
 * zoomable PhotoView and starts an asynchronous load of the item's url joined to a fixed site
 * prefix. It finishes the hosting activity when either of two overlay views is tapped. Pages are
 * the inflated root views themselves, which is what isViewFromObject compares and destroyItem
 * removes.
 */
package com.oblatia.fangbang.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.ReslabelLines;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

class ImageAdapter extends PagerAdapter {

    private Context context;
    private List<ReslabelLines> list = new ArrayList<ReslabelLines>();
    private ImageLoader imageloader;
    private DisplayImageOptions options;

    public ImageAdapter(Context context, List<ReslabelLines> list) {
        this.context = context;
        // The caller's list object itself is stored, so getCount reflects later changes to it, and
        // a null list makes getCount throw.
        this.list = list;
        // Loading, failure and empty uri all show the same empty placeholder. Images are cached in
        // memory and on disk, decoded as RGB_565, and fade in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.empty)
                .showImageOnFail(R.mipmap.empty)
                .showImageForEmptyUri(R.mipmap.empty)
                .resetViewBeforeLoading(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        imageloader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.adapter_singleimage, null);
        PhotoView image = (PhotoView) view.findViewById(R.id.singleimage);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        // A null url is joined as the text null, so the loader still receives a non-empty address
        // instead of taking its empty-uri path.
        imageloader.displayImage("http://sys.content-site.example/" + list.get(position).url, image, options);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        container.addView(view, 0);
        // The same view is returned as the page key, matching the identity check in
        // isViewFromObject.
        return view;
    }
}
