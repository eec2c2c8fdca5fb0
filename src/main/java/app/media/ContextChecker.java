/*
 * Decides whether a Context can still be used by finding the Activity behind it where possible and
 * checking whether that Activity is finishing or destroyed.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 上下文判断工具
 */
public class ContextChecker {

    /**
     * Determine if the context is usable
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityGone((Activity)context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper)context;
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isActivityGone((Activity)wrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * Checks whether the activity is gone
     *
     */
    public static boolean isActivityGone(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
