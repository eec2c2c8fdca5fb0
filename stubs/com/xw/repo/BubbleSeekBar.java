// Stand-in for com.xw.repo.BubbleSeekBar (the BubbleSeekBar library, not served on Maven Central):
// a plain view made of a platform SeekBar and a label showing the value, over the range bsb_min..bsb_max
// (default 0..100, like the library; with bsb_is_float_type the value keeps one decimal).
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormeza.recorder.R;

import java.util.Locale;

public class BubbleSeekBar extends LinearLayout {

    /**
     * Progress is held as one of 100 steps of the range, where the library keeps a continuous
     * float; over 0..100, setProgress(42.4f) reads back 42.0.
     */
    private static final int STEPS = 100;

    private final SeekBar bar;
    private final TextView label;
    private float min = 0f;
    private float max = 100f;
    private boolean floatType;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only bsb_min, bsb_max and bsb_is_float_type are read; bsb_progress is ignored, so
            // the bar starts at min.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
            min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, min);
            max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, max);
            floatType = a.getBoolean(R.styleable.BubbleSeekBar_bsb_is_float_type, false);
            a.recycle();
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        bar = new SeekBar(context);
        bar.setMax(STEPS);
        label = new TextView(context);
        label.setMinEms(3);
        label.setGravity(Gravity.END);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showValue();
    }

    /**
     * Values outside the range are held at its ends.
     */
    public void setProgress(float progress) {
        float f = (Math.max(min, Math.min(max, progress)) - min) / (max - min);
        bar.setProgress(Math.round(f * STEPS));
        showValue();
    }

    public float getProgressFloat() {
        float v = min + (max - min) * bar.getProgress() / STEPS;
        return floatType ? Math.round(v * 10f) / 10f : Math.round(v);
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    private void showValue() {
        float v = getProgressFloat();
        label.setText(floatType ? String.format(Locale.ROOT, "%.1f", v) : String.valueOf(Math.round(v)));
    }
}
