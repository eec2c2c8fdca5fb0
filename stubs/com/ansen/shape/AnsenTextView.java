// Stand-in for com.ansen.shape.AnsenTextView (the AnsenShape library, not served on Maven Central):
// a plain TextView whose shape backgrounds come from its selected state like any view's.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnsenTextView extends AppCompatTextView {

    public AnsenTextView(Context context) {
        super(context);
    }

    /**
     * This stub ignores the library's shape attributes in attrs, such as corner radius or fill
     * colour; the library's view builds its background from them.
     */
    public AnsenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnsenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the selected state; with redraw the view is drawn again at once. */
    public void setSelected(boolean selected, boolean redraw) {
        setSelected(selected);
        if (redraw) {
            invalidate();
        }
    }
}
