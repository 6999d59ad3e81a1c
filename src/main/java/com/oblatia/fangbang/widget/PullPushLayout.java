/*
 * ScrollView whose header, the first child of its single content child, stretches when dragged
 * down at the top, shrinks when pushed up once at screen height, and on release animates to full
 * screen or back to its laid-out height. onFinishInflate records that height;
 * onInterceptTouchEvent stores the finger baseline and header height on each touch down for
 * onTouchEvent to resize from. Scrolling moves the header at half speed and reports an alpha from
 * 0 to 255. expand and collspase share one animator, and touches are swallowed while it runs.
 */
package com.oblatia.fangbang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.oblatia.fangbang.utils.ScreenUtils;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PullPushLayout extends ScrollView {
    private ViewGroup mHeader;
    private static final float MAX_ALPHA = 255f;
    private int mAlpha = 0;

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PullPushLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);
        initView();
    }

    private int originHeadHeight;//正常状态下图片的高度
    private int screenHeight;//屏幕的高度

    private void initView() {
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        // Requires child 0 to be a ViewGroup whose child 0 is also a ViewGroup; otherwise the
        // casts throw.
        mHeader = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        //---监听HeaderView确定originHeadHeight---
        ViewTreeObserver vto = mHeader.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so originHeadHeight keeps the first
                // laid-out height and is not overwritten by later layouts of a stretched header.
                mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //---处理HeaderView---
                originHeadHeight = mHeader.getHeight();//原生状态下的高度
                mHeader.getLayoutParams().height = originHeadHeight;
            }
        });
    }

    private float lastY = -1, deltaY = -1;//最初y值，和移动的偏移量
    private boolean isPulling;//是否在下拉

    private int tempHeight;//临时保存HeaderView的高度，决定是否允许下拉/上推

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN reaches this method even when a child takes the touch, so the
                // baseline for deltaY and tempHeight is set for every gesture.
                deltaY = 0;
                lastY = ev.getY();
                tempHeight = mHeader.getHeight();//获取当前HeaderView的高度
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean consumed = true;
        if (va != null && va.isRunning())//还处于动画 那就直接return true;
            return true;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While the content is scrolled, the baseline follows the finger, so once the
                // scroll reaches the top a pull starts from zero instead of jumping.
                if (getScrollY() != 0) {
                    deltaY = 0;
                    lastY = ev.getY();//处于中间的时候 不让他下拉
                } else {
                    // deltaY is the total travel since the baseline, not per event: with
                    // tempHeight 400 and the finger 120 px lower, pullScroll sets the header to
                    // 520.
                    deltaY = ev.getY() - lastY;//有偏移量的时候说明该往哪拉了
                    if (deltaY > 0) {//下拉，拉伸HeaderView
                        pullScroll((int) deltaY);
                        return true;
                    } else if (tempHeight >= screenHeight) {//上推
                        pushScroll((int) deltaY);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getScrollY() < originHeadHeight && deltaY != 0) {//如果没有处于中间状态，且上拉和下拉了 也就是deltaY !=0;
                    expandOrColls();//根据HeaderView高度 判断是展开还是收缩动画
                }
                break;
        }
        // The ScrollView itself only scrolls while the header is at or below its original height;
        // the early returns above skip it entirely.
        if (mHeader.getHeight() <= originHeadHeight)
            consumed = super.onTouchEvent(ev);
        return consumed;
    }

    private ValueAnimator va;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //-----------header视差+改变透明度-----------

        if (t <= originHeadHeight) {
            // Within the header's original height it moves at half the scroll distance,
            // integer-divided: t = 101 gives 50.
            ViewHelper.setTranslationY(mHeader, t / 2);
            changeAlpha(t);
        }
    }

    private void changeAlpha(int scollY) {
        if (scollY <= originHeadHeight && mOnTouchEventMoveL != null) {
            float percent = scollY / (float) originHeadHeight;
            if (percent > 1) {
                percent = 1;
            } else if (percent < 0) {
                percent = 0;
            }
            mAlpha = (int) (MAX_ALPHA * percent);
            mOnTouchEventMoveL.onSlide(mAlpha);
        }
    }

    //下拉时拉伸HeaderView
    private void pullScroll(int deltay) {
        // A height past screenHeight is not clamped but skipped, leaving the last set height: with
        // a 1920 px screen, tempHeight 1800 and delta 150 nothing changes.
        if (tempHeight + deltay <= screenHeight) {
            isPulling = true;
            mHeader.getLayoutParams().height = tempHeight + deltay;
            mHeader.requestLayout();
        }
    }

    //上推时收缩HeaderView
    private void pushScroll(int deltay) {
        // deltay is negative here; a height below originHeadHeight is skipped in the same way.
        if (tempHeight + deltay >= originHeadHeight) {
            isPulling = false;
            mHeader.getLayoutParams().height = tempHeight + deltay;
            mHeader.requestLayout();
        }
    }

    //松手后根据HeaderView高度决定展开或收起
    private void expandOrColls() {
        if (mHeader.getHeight() > originHeadHeight) {
            if (isPulling) {//如果在下拉
                // After a pull, release expands when the header is over half the screen (960 of
                // 1920 px); after a push the bar is 9/10, 1728 of 1920, so even a small push
                // collapses it.
                if (mHeader.getHeight() > screenHeight / 2) {
                    //重新展开
                    expand();
                } else {
                    collspase();
                }
            } else {
                if (mHeader.getHeight() > (screenHeight * 9 / 10)) {
                    //重新展开
                    expand();
                } else {
                    collspase();
                }
            }
        }

    }


    public void expand() {

        // A call while an animation runs is ignored; otherwise the listener hears expand(true)
        // before the 300 ms animation from the current height to screenHeight starts.
        if (va != null && va.isRunning())
            return;

        if (mOnTouchEventMoveL != null) {
            mOnTouchEventMoveL.expand(true);
        }

        // 改变当前HeaderView高度到全屏
        va = ValueAnimator.ofInt(mHeader.getHeight(), screenHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int st = (Integer) valueAnimator.getAnimatedValue();
                mHeader.getLayoutParams().height = st;
                mHeader.requestLayout();
            }
        });
        va.setDuration(300);
        va.start();
    }

    public void collspase() {
        if (va != null && va.isRunning())
            return;
        if (mOnTouchEventMoveL != null) {
            mOnTouchEventMoveL.expand(false);
        }
        va = ValueAnimator.ofInt(mHeader.getHeight(), originHeadHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int st = (Integer) valueAnimator.getAnimatedValue();
                mHeader.getLayoutParams().height = st;
                mHeader.requestLayout();
            }
        });
        va.setDuration(300);
        va.start();
    }

    public void setOnTouchEventMoveL(OnTouchEventMoveL onTouchEventMoveL) {
        mOnTouchEventMoveL = onTouchEventMoveL;
    }

    private OnTouchEventMoveL mOnTouchEventMoveL;

    public interface OnTouchEventMoveL {
        void onSlide(int alpha);

        void expand(boolean expand);
    }
}
