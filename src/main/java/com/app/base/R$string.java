/*
 * Aliases for the daily-limit message ids. Each constant equals the app's own string id, so
 * changing those strings changes what VipFeatureBase shows.
 */
package com.app.base;

import com.tormeza.recorder.R;

/**
 * The daily-limit messages VipFeatureBase reads under this binary name. Each field is the app's
 * own string from com.tormeza.recorder.R; each takes the limit as its one format argument.
 */
public final class R$string {
  public static final int no_vip_video_to_audio_count = R.string.no_vip_video_to_audio_count;

  public static final int no_vip_crop_count = R.string.no_vip_crop_count;

  public static final int no_vip_format_count = R.string.no_vip_format_count;

  public static final int no_vip_merge_count = R.string.no_vip_merge_count;

  public static final int no_vip_share_count = R.string.no_vip_share_count;
}
