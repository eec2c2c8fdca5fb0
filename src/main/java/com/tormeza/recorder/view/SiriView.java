/*
 * Draws five translucent, overlapping lens-shaped waves centred on the view's horizontal midline,
 * each bulging above and below it by a fixed height plus the magnitude of an audio sample. The
 * waves are created in onSizeChanged, so it must run before setWaveData has anything to shape.
 * Once setEnable(true) is called, setWaveData rebuilds each wave's path from nine control points.
 * onDraw paints the stored paths and immediately invalidates, so new data shows on the next frame.
 */
package com.tormeza.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tormeza.recorder.module.SiriViewBean;

import app.core.base.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class SiriView extends View {
    public int centerY;
    public Paint paint = new Paint();
    public List<SiriViewBean> beans = new ArrayList<>();
    public List<Point> points = new ArrayList<>();
    public PathMeasure pathMeasure = new PathMeasure();
    public boolean enabled;

    public SiriView(Context context) {
        this(context, null);
    }

    public SiriView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiriView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final SiriViewBean createBean(int alpha, int red, int green, int blue, float heightPercent, float leftDistance, float rightDistance) {
        SiriViewBean bean = new SiriViewBean();
        bean.color = Color.argb(alpha, red, green, blue);
        bean.path = new Path();
        bean.heightPercent = heightPercent;
        bean.leftDistance = leftDistance;
        bean.rightDistance = rightDistance;
        return bean;
    }

    // Each wave takes every other byte of the data as its amplitude sample
    public final byte getSample(byte[] data, int index) {
        // Indices above 4 fall back to data[0]; index 4 reads data[8], so data needs at least nine
        // bytes.
        if (index == 0) {
            return data[0];
        } else if (index == 1) {
            return data[2];
        } else if (index == 2) {
            return data[4];
        } else if (index == 3) {
            return data[6];
        } else if (index == 4) {
            return data[8];
        } else {
            return data[0];
        }
    }

    public final void initView() {
        // Drawing stays in a software layer so that the LIGHTEN transfer mode can blend the
        // overlapping waves, keeping the brighter channel wherever they cross.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        points.clear();
        // Ten reusable Point objects are created once and overwritten for every wave, so no points
        // are allocated per update.
        for (int i = 0; i < 10; i++) {
            points.add(new Point());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < beans.size(); i++) {
            // Only the first five beans are painted, which covers everything onSizeChanged
            // creates.
            if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
                paint.setColor(beans.get(i).color);
                canvas.drawPath(beans.get(i).path, paint);
            }
        }
        // Invalidating from inside onDraw keeps the view redrawing every frame.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = h / 2;
        // Clearing first keeps repeated resizes from stacking extra waves. For the third wave, 0.3
        // and 0.7 span 30% to 70% of the width, with its peak at 50% rising 0.2 of centerY.
        beans.clear();
        //path0
        beans.add(createBean(200, 109, 106, 160, 0.0f, 0.1f, 0.5f));
        //path1
        beans.add(createBean(200, 144, 109, 131, 0.1f, 0.2f, 0.6f));
        //path2
        beans.add(createBean(200, 140, 147, 94, 0.2f, 0.3f, 0.7f));
        //path3
        beans.add(createBean(200, 117, 157, 145, 0.1f, 0.4f, 0.8f));
        //path4
        beans.add(createBean(200, 54, 102, 126, 0.0f, 0.5f, 0.9f));
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWaveData(byte[] data) {
        // When disabled, or before layout (beans empty), the data is ignored.
        if (!enabled) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            points.get(0).x = 0;
            points.get(0).y = centerY;

            // Example: width 1000, centerY 200, third wave, sample -20 (abs 20). Point 1 is at x
            // 320, the top peak is (500, 140), point 3 is at x 680 and the bottom peak is at y
            // 260. Louder samples pull the feet inward and push the peaks outward.
            points.get(1).x = (int) (beans.get(i).leftDistance * getWidth()) + Math.abs(getSample(data, i));
            points.get(1).y = centerY;

            points.get(2).x = (int) ((beans.get(i).rightDistance + beans.get(i).leftDistance) / 2 * getWidth());
            points.get(2).y = (int) (centerY - centerY * beans.get(i).heightPercent - Math.abs(getSample(data, i)));

            points.get(3).x = (int) (beans.get(i).rightDistance * getWidth()) - Math.abs(getSample(data, i));
            points.get(3).y = centerY;

            points.get(4).x = getWidth();
            points.get(4).y = centerY;

            points.get(5).x = (int) (beans.get(i).rightDistance * getWidth()) - Math.abs(getSample(data, i));
            points.get(5).y = centerY;

            points.get(6).x = (int) ((beans.get(i).rightDistance + beans.get(i).leftDistance) / 2 * getWidth());
            points.get(6).y = (int) (centerY + centerY * beans.get(i).heightPercent + Math.abs(getSample(data, i)));

            points.get(7).x = (int) (beans.get(i).leftDistance * getWidth()) + Math.abs(getSample(data, i));
            points.get(7).y = centerY;

            points.get(8).x = 0;
            points.get(8).y = centerY;

            // The smoothed outline is written into the wave's own Path, which onDraw picks up on
            // the next frame.
            PathUtil.buildSmoothPath(0.10f, 10, true, pathMeasure, beans.get(i).path, points);
        }
    }
}
