/*
 * Aliases for the title bar view ids. Each constant equals the app's own id, so a lookup through
 * either class finds the same view. The layouts must keep all eight ids for TitleBarFragment to
 * find its views.
 */
package com.app.core;

import com.tormeza.recorder.R;

/**
 * The title bar ids that TitleBarFragment reads under this binary name. Each field is the app's own
 * id from com.tormeza.recorder.R, so a layout that holds these views is found by either name.
 */
public final class R$id {
  public static final int view_title = R.id.view_title;

  public static final int tv_title_left = R.id.tv_title_left;

  public static final int tv_title_center = R.id.tv_title_center;

  public static final int tv_title_right = R.id.tv_title_right;

  public static final int iv_title_left = R.id.iv_title_left;

  public static final int iv_title_right = R.id.iv_title_right;

  public static final int view_title_left = R.id.view_title_left;

  public static final int view_title_right = R.id.view_title_right;
}
