/*
 * Shows one property listing: it reads an id and name from the launching Intent, builds and binds
 * the layout, sets up the pull-to-expand header with its fading toolbar, then fetches the property
 * details by id. The request runs on a background executor. Its result is parsed and applied on
 * the UI thread, filling two image pagers, the text fields, label chips and a map marker. The
 * parsed details are kept in mHouseDetail, which the click handlers read to open full-text
 * dialogs. The TextureMapView is forwarded the activity's resume, pause and destroy calls, and
 * Back collapses an expanded header before it closes the screen.
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.ResHousedet;
import com.oblatia.fangbang.bean.ResLabel;
import com.oblatia.fangbang.bean.ReslabelLines;
import com.oblatia.fangbang.bean.Response;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.DateUtils;
import com.oblatia.fangbang.utils.DensityUtils;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.ScreenUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.AlertDialog;
import com.oblatia.fangbang.widget.PullPushLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HouseDetailsActivity2 extends DCFragBaseActivity implements
        View.OnClickListener {
    @Bind(R.id.tv_head_title)
    TextView tvTitle;
    @Bind(R.id.tv_house_price)
    TextView tvPrice;
    @Bind(R.id.tv_house_discount_price)
    TextView tvDiscountPrice;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_house_banner_size)
    TextView tvBannerSize;
    @Bind(R.id.tv_house_reward_price)
    TextView tvRewardPrice;
    @Bind(R.id.tv_house_name)
    TextView tvHouseName;
    @Bind(R.id.tv_house_label)
    TextView tvHouseLabel;
    @Bind(R.id.tv_house_tip)
    TextView tv_house_tip;
    @Bind(R.id.tv_house_refree_report)
    TextView tv_house_refree_report;
    @Bind(R.id.tv_baobeicontent)
    TextView tv_baobeicontent;
    @Bind(R.id.tv_house_open_time)
    TextView tv_house_open_time;
    @Bind(R.id.tv_house_estate)
    TextView tv_house_estate;
    @Bind(R.id.tv_house_resource)
    TextView tv_house_resource;
    @Bind(R.id.viewpager_house)
    ViewPager viewpager_house;
    @Bind(R.id.tv_house_reward_policy)
    TextView tv_house_reward_policy;
    @Bind(R.id.tv_house_address)
    TextView tv_house_address;
    @Bind(R.id.tv_house_refree_now)
    TextView tv_house_refree_now;

    @Bind(R.id.bmapView)
    TextureMapView mBmapView;
    /**
     * Assigned in initBaiduMap, which fillData calls just before toXLocation reads it; it stays
     * null until a successful response arrives.
     */
    private BaiduMap mBaiduMap;

    @Bind(R.id.tv_house_detail)
    TextView tv_house_detail;
    @Bind(R.id.pull_header)
    public RelativeLayout pull_header;
    @Bind(R.id.pull_layout)
    public PullPushLayout mLayout;
    @Bind(R.id.ll_house_tip_container)
    public LinearLayout ll_house_tip_container;
    /**
     * Looked up in initView; only its background drawable is kept, and that drawable is what
     * fades.
     */
    private View toolBar;

    private String houseId;
    private String houseName;
    /**
     * Null until a successful response is parsed; toShowAll does nothing while it is null.
     */
    private ResHousedet mHouseDetail;
    /**
     * Mirrors the last expand callback from PullPushLayout; onClick and onBackPressed read it to
     * collapse the header instead of leaving.
     */
    private boolean isExpanded;
    /**
     * The toolbar's own background drawable, so changing its alpha changes what the toolbar shows;
     * onSlide drives it.
     */
    private Drawable bgNavBarDrawable;
    /**
     * The background's alpha before initView zeroes it. It is read only on KITKAT and newer, where
     * Drawable.getAlpha exists, and otherwise stays 0. onPause writes it back.
     */
    private int alpha;

    /**
     * Order matters here. The Baidu SDK is initialized before setContentView inflates the layout
     * that holds the TextureMapView. ButterKnife.bind needs the content view to be set. initView
     * and getDistrict use the bound fields. The EventBus registration pairs with the unregister in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        Intent intent = getIntent();
        // Assumes the launching Intent carries extras; without them extras is null and the next line
        // throws.
        Bundle extras = intent.getExtras();
        houseId = extras.getString("id");
        houseName = extras.getString("name");
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_house_details2);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        getDistrict(houseId);
    }

    /**
     * Both the header and the banner pager are sized to three quarters of the screen width; a 1080
     * px wide screen gives 810 px. requestLayout makes the pager take its new height.
     */
    public void initView() {
        findViewById(R.id.ll_head_left).setOnClickListener(this);
        findViewById(R.id.ll_head_right).setOnClickListener(this);
        pull_header.getLayoutParams().height = ScreenUtils.getScreenWidth(this) * 3 / 4;
        mViewPager.getLayoutParams().height = ScreenUtils.getScreenWidth(this) * 3 / 4;
        mViewPager.requestLayout();
        toolBar = findViewById(R.id.tool_bar);
        bgNavBarDrawable = toolBar.getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alpha = bgNavBarDrawable.getAlpha();
        }
        // The toolbar starts transparent and fades in while the header slides
        bgNavBarDrawable.setAlpha(0);
        // PullPushLayout reports two events: expand(boolean) when the header opens or closes,
        // which is stored in isExpanded, and onSlide(alpha) with the alpha for the toolbar
        // background.
        mLayout.setOnTouchEventMoveL(new PullPushLayout.OnTouchEventMoveL() {
            @Override
            public void expand(boolean isExpand) {
                HouseDetailsActivity2.this.isExpanded = isExpand;
                if (isExpand) {
                    HouseDetailsActivity2.this.tv_house_refree_now.setVisibility(View.GONE);
                } else {
                    HouseDetailsActivity2.this.tv_house_refree_now.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(int alpha) {
                HouseDetailsActivity2.this.bgNavBarDrawable.setAlpha(alpha);
            }
        });
    }

    /**
     * Runs a blocking xUtils POST on the shared executor with the id as the "id" body parameter,
     * so the network wait stays off the UI thread. Both the success path and the failure path post
     * their view updates back with runOnUiThread.
     */
    public void getDistrict(final String HouseId) {
        getExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                RequestParams params = MyUtils
                        .buildParams("https://app.server.example/SalesServers1_5/property/getGetPropertyInfo.do");
                params.addBodyParameter("id", HouseId);
                try {
                    // A network failure lands in the catch below, which tells the user; the screen
                    // keeps its empty layout and mHouseDetail stays null.
                    final String result = x.http().postSync(params, String.class);
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Response parses the raw body. Only when its success flag is set is
                            // the model turned into a ResHousedet and shown; otherwise
                            // response.msg is shown as a toast and nothing else changes.
                            Response response = new Response(result);
                            if (response.success) {
                                mHouseDetail = response
                                        .modelData(ResHousedet.class);
                                // Starts the counter at the first image, so 5 images show "1/5".
                                // onPageSelected then shows position + 1, so page index 2 shows
                                // "3/5".
                                tvBannerSize.setText("1/" + mHouseDetail.propertyImageLines.size());
                                IntroductionAdapter adapter = new IntroductionAdapter(HouseDetailsActivity2.this, mHouseDetail.propertyImageLines, false);
                                mViewPager.setAdapter(adapter);
                                mViewPager
                                        .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                tvBannerSize.setText((position + 1) + "/" + mHouseDetail.propertyImageLines.size());
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {
                                            }
                                        });
                                // The second pager passes showTip true, so its pages show titles
                                // and open the full-screen viewer on tap. The banner pager passes
                                // false and gets neither.
                                IntroductionAdapter houseAdapter = new IntroductionAdapter(HouseDetailsActivity2.this, mHouseDetail.houseimageLines, true);
                                viewpager_house.setAdapter(houseAdapter);
                                // fillData ends by calling initBaiduMap, so it must run before
                                // toXLocation, which uses mBaiduMap.
                                fillData(mHouseDetail);
                                toXLocation(mHouseDetail);
                            } else {
                                Tst.showShort(getApplicationContext(),
                                        response.msg);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Only exceptions thrown on this worker thread land here. Anything thrown
                    // later inside the posted UI runnable happens on the main thread, outside this
                    // try.
                    System.out.println("house throwable");
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tst.showShort(getApplicationContext(), "网络错误");
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the response into the bound views. Optional texts hide their views when empty: with
     * no isButie the discount line is hidden, and with no isDongtai the whole tip row is hidden.
     */
    private void fillData(ResHousedet house) {
        tvTitle.setText(house.name);
        tv_house_detail.setText(house.isXiangqing);
        tvPrice.setText("均价" + house.price + "元/平米");
        if (TextUtils.isEmpty(house.isButie))
            tvDiscountPrice.setVisibility(View.GONE);
        else
            tvDiscountPrice.setText("购房金:" + house.isButie + "元");
        tvHouseName.setText(house.name);
        if (TextUtils.isEmpty(house.isDongtai))
            ll_house_tip_container.setVisibility(View.GONE);
        else
            tv_house_tip.setText(house.isDongtai);
        List<ResLabel> labels = house.awardLables;
        tv_house_address.setText(house.address);
        // tvHouseLabel is appended to, not set. It joins the district name, the estate names and
        // each tag, each followed by a space, for example "D E t1 t2 ", so the text grows if
        // fillData runs more than once.
        if (!TextUtils.isEmpty(house.dName))
            tvHouseLabel.append(house.dName + " ");
        if (!TextUtils.isEmpty(house.estateNames))
            tvHouseLabel.append(house.estateNames + " ");
        if (house.propertyTages != null) {
            for (int i = 0; i < house.propertyTages.size(); i++) {
                tvHouseLabel.append(house.propertyTages.get(i).tage + " ");
            }
        }

        if (labels != null && labels.size() > 0) {
            // The 5 dp value serves as both each chip's corner radius and the right margin between
            // chips; padding is 3 dp at the sides and 1 dp at top and bottom.
            int radius = DensityUtils.dp2px(this, 5);
            int padV = DensityUtils.dp2px(this, 1);
            int padH = DensityUtils.dp2px(this, 3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, radius, 0);
            // Each label gets a styled chip with the same margin, beside the house name.
            LinearLayout container = (LinearLayout) findViewById(R.id.ll_house_labels);
            for (ResLabel label : labels) {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                tv.setPadding(padH, padV, padH, padV);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tv.setText(label.name);
                // A missing colour falls back to black and is written back into the label. The
                // value is given a "#" prefix for Color.parseColor, which throws
                // IllegalArgumentException on text it cannot parse.
                if (TextUtils.isEmpty(label.color))
                    label.color = "000000";
                tv.setTextColor(Color.parseColor("#" + label.color));
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(radius);
                // The border is 1 px wide in the text colour, which gives an outlined chip.
                background.setStroke(1, Color.parseColor("#" + label.color));
                tv.setBackgroundDrawable(background);
                container.addView(tv);
            }
        }
        // openTime is a numeric string; an empty or missing one leaves the date blank.
        tv_house_open_time.setText("开盘时间：" + (TextUtils.isEmpty(house.openTime) ? "" : DateUtils.getCurrYearMonthDay(Long.parseLong(house.openTime))));
        tv_house_estate.setText("物业形态：" + house.estateNames);
        tv_house_resource.setText("在售房源：" + house.houseResources);
        // reportRule and rewardPolicy hold HTML, and Html.fromHtml turns their tags into styled
        // text for these views.
        tv_baobeicontent.setText(Html.fromHtml(house.reportRule));
        tv_house_reward_policy.setText(Html.fromHtml(house.rewardPolicy));
        initBaiduMap();
    }

    /**
     * Builds "已报备" + sum + "人" and makes the sum red and 20 dp. The sum starts at index 3, right
     * after the three-character prefix, so a sum of "12" covers indices 3 to 5.
     */
    private SpannableString getRefreeSumString(String sum) {
        String s1 = "已报备";
        String s3 = "人";
        String s = s1 + sum + s3;
        SpannableString spannable = new SpannableString(s);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 3, sum.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 3, sum.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Only the header's left button acts: it collapses an expanded header, or otherwise finishes.
     * The right button is registered in initView, but its case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_left:
                if (isExpanded)
                    mLayout.collspase();
                else
                    finish();
                break;
            case R.id.ll_head_right:
                break;
        }
    }


    /**
     * One handler serves four views, and the clicked view's id picks the dialog's text and title.
     * It is ignored until mHouseDetail is loaded. Three texts go through Html.fromHtml, while
     * reportRule is passed as it is.
     */
    @OnClick({R.id.tv_house_reward_policy_all, R.id.tv_house_detail, R.id.tv_house_refree_report, R.id.tv_house_tip})
    public void toShowAll(View v) {
        if (mHouseDetail != null) {
            AlertDialog dialog = new AlertDialog(this).builder();
            switch (v.getId()) {
                case R.id.tv_house_detail:
                    dialog.setMsg(Html.fromHtml(mHouseDetail.isXiangqing))
                            .setTitle("项目详情");
                    break;
                case R.id.tv_house_tip:
                    dialog.setMsg(Html.fromHtml(mHouseDetail.isDongtai))
                            .setTitle("优惠信息");
                    break;
                case R.id.tv_house_reward_policy_all:
                    dialog.setMsg(Html.fromHtml(mHouseDetail.rewardPolicy))
                            .setTitle("佣金政策");
                    break;
                case R.id.tv_house_refree_report:
                    dialog.setMsg(mHouseDetail.reportRule)
                            .setTitle("报备规则");
                    break;
            }
            dialog.setPositiveButton("关闭", null).show();
        }
    }

    @OnClick(R.id.tv_house_refree_now)
    public void toRefreeCustomer() {
    }

    /**
     * Hides the map's zoom buttons and keeps the BaiduMap controller in mBaiduMap for toXLocation.
     */
    private void initBaiduMap() {
        mBmapView.showZoomControls(false);
        mBaiduMap = mBmapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                                            @Override
                                            public void onMapClick(LatLng latLng) {
                                            }

                                            @Override
                                            public boolean onMapPoiClick(MapPoi mapPoi) {
                                                return false;
                                            }
                                        }
        );
    }

    /**
     * LatLng takes latitude first, so y is used as latitude and x as longitude. An empty
     * coordinate becomes 0, so a listing with neither is centred at 0,0. Double.parseDouble throws
     * NumberFormatException on non-numeric text. The map is centred at zoom 16, and one marker is
     * added at the same point.
     */
    private void toXLocation(ResHousedet house) {
        LatLng point = new LatLng(TextUtils.isEmpty(house.y) ? 0 : Double.parseDouble(house.y)
                , TextUtils.isEmpty(house.x) ? 0 : Double.parseDouble(house.x));
        System.out.println("housey--:" + house.y);
        System.out.println("housex--:" + house.x);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.marker);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
    }


    /**
     * Unregisters from EventBus to match onCreate and passes the destroy on to the map view, which
     * needs it to free its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBmapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBmapView.onResume();
    }

    /**
     * Puts back the background alpha saved in initView before the map view is paused.
     */
    @Override
    protected void onPause() {
        bgNavBarDrawable.setAlpha(alpha);
        super.onPause();
        mBmapView.onPause();
    }

    /**
     * Same rule as the header's left button: an expanded header is collapsed first, and only a
     * collapsed one lets Back close the screen.
     */
    @Override
    public void onBackPressed() {
        if (isExpanded)
            mLayout.collspase();
        else
            super.onBackPressed();
    }

    /**
     * Pages through a list of image lines. Each page inflates item_viewpager_banner and loads the
     * image host plus the line's url through ImageLoader. getCount reads ls.size(), so ls must not
     * be null.
     */
    class IntroductionAdapter extends PagerAdapter {
        private Context context;
        private List<ReslabelLines> ls;
        private boolean isShowDialog, showTip;

        public IntroductionAdapter(Context context, List<ReslabelLines> ls) {
            super();
            this.context = context;
            this.ls = ls;
        }

        /**
         * showTip turns on the per-page title and the tap that opens the image viewer.
         */
        public IntroductionAdapter(Context context, List<ReslabelLines> ls, boolean showTip) {
            super();
            this.context = context;
            this.ls = ls;
            this.showTip = showTip;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds the page, adds it to the container and returns that same view as the page key,
         * which is why isViewFromObject compares by identity and destroyItem removes the object
         * directly.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.item_viewpager_banner, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_banner);
            if (showTip) {
                TextView tv = (TextView) view.findViewById(R.id.tv_title);
                tv.setVisibility(View.VISIBLE);
                tv.setText(ls.get(position).title);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A page with an empty url ignores taps. Otherwise the whole list and the
                        // tapped position go to CheckImageActivity, and the cast needs the list
                        // object itself to implement Serializable.
                        if (!ls.get(position).url.equals("") && !isShowDialog) {
                            Intent intent = new Intent(context,
                                    CheckImageActivity.class);
                            intent.putExtra("list", (Serializable) ls);
                            intent.putExtra("position", position);
                            overridePendingTransition(
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out
                            );
                            context.startActivity(intent);
                            // Block repeated taps for a short moment
                            isShowDialog = true;
                            // The Handler is created on the thread running onClick, the UI thread,
                            // and clears the flag 800 ms later so taps work again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isShowDialog = false;
                                }
                            }, 800);
                        }
                    }
                });
            }
            ReslabelLines pImg = ls.get(position);
            ImageLoader.getInstance()
                    .displayImage("http://sys.server.example/" + pImg.url, iv,
                            ImageUtils.getDefaultDio());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
