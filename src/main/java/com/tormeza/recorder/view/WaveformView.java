/*
 * Draws a byte buffer as a zigzag line. setWaveData turns each byte into a point spaced along the
 * width and offset from the vertical middle, and onDraw joins consecutive points. setWaveData
 * reads getWidth and getHeight, so calls made before layout get zero for both and put every point
 * at x 0. After setEnable(false), new data is ignored while the last points keep being drawn.
 */
package com.tormeza.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveformView extends View {

    public boolean scaled = true;

    public final int lineColor = Color.argb(255, 200, 200, 200);

    /**
     * This is computed once, when the field initializers run. scaled is already true at that
     * point, so the value is 3, and changing scaled later has no effect on it.
     */
    public final int amplitudeScale = scaled ? 3 : 0;

    public int pointSpacing = 5;

    public Paint paint = new Paint();

    public int midY;

    public List<Point> points = new ArrayList<>();

    public boolean enabled = true;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveformView(Context context) {
        super(context);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Even samples go up, odd samples go down
    public final int computeOffset(int i, int realSize){
        // Bytes are signed, so the sign of the sample also matters: at i=2 a byte of 10 gives +30,
        // at i=3 it gives -30, and at i=2 a byte of -10 gives -30.
        if (i % 2 == 0) {
            return realSize * amplitudeScale;
        }
        else {
            return -realSize * amplitudeScale;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i=0; i< points.size(); i++) {
            if (i > 0) {
                canvas.drawLine(points.get(i-1).x, points.get(i-1).y, points.get(i).x, points.get(i).y, paint);
            }
        }
        // Calling invalidate from onDraw schedules another draw, so the view redraws continuously.
        invalidate();

    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void setWaveData(byte[] buffer) {
        if (!enabled) {
            return;
        }
        paint.setStrokeWidth(3);
        paint.setColor(lineColor);

        // Integer division: a width of 635 gives spacing 5, placing index 127 at x 635, while a
        // width of 600 gives 4; buffers longer than 128 bytes run past the right edge.
        pointSpacing = getWidth() / 127;
        midY = getHeight() / 2;

        // Each call replaces the previous waveform rather than appending to it.
        points.clear();

        for (int i=0; i<buffer.length; i++) {
			
			// The first and last points are pinned to the middle line; a one-byte buffer yields a
			// single point, so nothing is drawn.
			if (i == 0 || i == buffer.length - 1){
				points.add(new Point(pointSpacing * i, midY));
			}
			else {
				points.add(new Point(pointSpacing * i, midY + computeOffset(i, buffer[i])));	
			}
			
        }
    }
}
