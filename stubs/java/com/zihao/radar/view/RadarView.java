// Stand-in for zihao's RadarView: rings with a sweep that turns while searching.
package com.zihao.radar.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator sweep;
    private float angle;

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearching(boolean searching) {
        if (sweep != null) {
            sweep.cancel();
            sweep = null;
        }
        if (searching) {
            sweep = ValueAnimator.ofFloat(0, 360);
            sweep.setDuration(2000);
            sweep.setRepeatCount(ValueAnimator.INFINITE);
            sweep.setInterpolator(new LinearInterpolator());
            sweep.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            sweep.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        setSearching(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x8800C8FF);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x4400C8FF);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle - 45, 45, true, paint);
    }
}
