/*
 * Opens from a location message in chat and marks its point on a map, titled with the place name.
 * The map setup lives in BaseMapActivity, which this class feeds through inflateContentView and
 * onCreateMapView.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.BaseMapActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

import io.rong.message.LocationMessage;

/**
 * 聊天中点击位置消息：在地图上标出该位置
 */
public class MapClickLocationActivity extends BaseMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK must be initialised before the base class inflates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        // The caller must pass a LocationMessage under location; without it the next lines fail on
        // null.
        LocationMessage location = getIntent().getParcelableExtra("location");
        ((TextView) findViewById(R.id.tv_title)).setText(location.getPoi());
        findViewById(R.id.activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The message's latitude and longitude go straight into a single marker.
        addSingleMakerToMap(new LatLng(location.getLat(), location.getLng()), R.drawable.marker);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_map_click_location;
    }

    @Override
    protected MapView onCreateMapView() {
        // R.id.map_view must exist in the layout returned by inflateContentView, since the lookup
        // runs against that content.
        return (MapView) findViewById(R.id.map_view);
    }
}
