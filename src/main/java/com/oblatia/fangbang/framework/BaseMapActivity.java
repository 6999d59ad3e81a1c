/*
 * Hosts a Baidu map for subclasses. onCreate sets the subclass layout, asks the subclass for its
 * MapView, takes the BaiduMap from it and hides the zoom controls. The lifecycle overrides then
 * forward resume, pause and destroy to that MapView. The marker helpers build MarkerOptions and
 * add them as overlays, with options to clear the map first and to move the camera to the new
 * point. Every camera helper goes through one private method that builds a MapStatus, where a null
 * target or a zoom of -1 leaves that part unset, and then either animates or jumps.
 */
package com.oblatia.fangbang.framework;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public abstract class BaseMapActivity extends AppCompatActivity {

    /**
     * Both fields are set once in onCreate, and every helper and lifecycle forward below
     * dereferences them.
     */
    protected BaiduMap mBaiduMap;
    protected MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before onCreateMapView is called, so a subclass can look up its
        // MapView in this layout.
        setContentView(inflateContentView(

        ));

        mMapView = onCreateMapView();

        // A null MapView stops creation here, since the getMap call and every later forward would
        // dereference it.
        if (mMapView == null) {
            throw new NullPointerException("please onCreateMapView before use");
        }

        mBaiduMap = mMapView.getMap();

        initBaiduOption();
    }


    /**
     * Hook that runs after mBaiduMap is ready; an override that skips super keeps the zoom
     * controls visible.
     */
    protected void initBaiduOption() {
        mMapView.showZoomControls(false);

    }

    protected abstract int inflateContentView();


    protected abstract MapView onCreateMapView();


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives the same resume, pause and destroy calls as the activity, each
        // after the super call.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }


    /**
     * clearBeforeAdd removes every overlay before the new marker goes on. extraInfo is attached
     * only when non-null. updateMapStatus animates the camera to position and leaves the zoom
     * unset.
     */
    protected void addMakerToMap(LatLng position,boolean clearBeforeAdd,BitmapDescriptor bitmapDescriptor, MarkerOptions.MarkerAnimateType animateType, Bundle extraInfo,boolean updateMapStatus){

        if(clearBeforeAdd){
            mBaiduMap.clear();
        }

        MarkerOptions options = new MarkerOptions();
        options.animateType(animateType);
        options.icon(bitmapDescriptor);
        options.position(position);
        if(extraInfo!=null){
            options.extraInfo(extraInfo);
        }

        mBaiduMap.addOverlay(options);

        if(updateMapStatus) {
            updateMapStatusByAnimate(position);
        }
    }

    protected void addSingleMakerToMap(LatLng position,@DrawableRes int resId){
        addSingleMakerToMap(position,resId,null);
    }

    /**
     * Replaces everything on the map with one unanimated marker drawn from resId, then animates
     * the camera to it.
     */
    protected void addSingleMakerToMap(LatLng position,@DrawableRes int resId,Bundle extroInfo){
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId);
        addMakerToMap(position,true,bitmapDescriptor, MarkerOptions.MarkerAnimateType.none,extroInfo,true);

    }

    /**
     * For example, updateMapStatusNoAnimate(15) passes (null, 15, false), so only the zoom is set
     * on the builder and setMapStatus applies it without animation. For this reason -1 cannot be
     * used as a real zoom value.
     */
    private void updateMapStatus(LatLng targetLatLng,int zoom,boolean animated){

        MapStatus.Builder builder = new MapStatus.Builder();

        if(targetLatLng!=null){builder.target(targetLatLng);}

        if(zoom!=-1){
            builder.zoom(zoom);
        }
        MapStatus mapStatus = builder.build();

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

        if(animated){
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }else{
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }

    }




    protected void updateMapStatusByAnimate(LatLng targetLatLng,int zoom){
        updateMapStatus(targetLatLng,zoom,true);
    }

    protected void updateMapStatusByAnimate(LatLng targetLatLng){

        updateMapStatus(targetLatLng,-1,true);

    }

    protected void updateMapStatusNoAnimate(LatLng targetLatLng){
        updateMapStatus(targetLatLng,-1,false);
    }

    protected void updateMapStatusNoAnimate(int zoom){
        updateMapStatus(null,zoom ,false);
    }

    protected void updateMapStatusByAnimate(int zoom){
        updateMapStatus(null,zoom,true);
    }

    protected void updateMapStatusNoAnimate(LatLng targetLatLng,int zoom){
        updateMapStatus(targetLatLng,zoom,false);
    }

}
