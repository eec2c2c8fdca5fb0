/*
 * Converts dp to pixels and reads the screen height.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds the result: 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenHeight() {
        // Uses the system resources, so it needs no context.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
