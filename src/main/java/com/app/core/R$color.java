/*
 * An alias for the app's progress colour id, so BaseFragment's progress dialog follows that
 * colour.
 */
package com.app.core;

import com.tormeza.recorder.R;

/**
 * The colour BaseFragment gives its progress dialog, read under this binary name. The field is
 * the app's own colour from com.tormeza.recorder.R.
 */
public final class R$color {
  public static final int progressColor = R.color.progressColor;
}
