/*
 * Stand-in for the ShadowLayout library view (com.lihang:ShadowLayout), which is not served on
 * Maven Central: a plain FrameLayout that holds its children without drawing a shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    /**
     * This stub ignores the shadow attributes in attrs, while the library's layout reads them to
     * draw its shadow.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
