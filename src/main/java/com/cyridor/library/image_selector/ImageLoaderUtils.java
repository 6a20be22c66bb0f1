/*
 * Checks whether a Context can still be used for a request. An Activity, or a ContextWrapper whose
 * direct base context is an Activity, is invalid once it is finishing or destroyed; any other
 * context counts as valid.
 */
package com.cyridor.library.image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 判断请求所用的 Context 是否仍然有效（所属 Activity 未结束或销毁）
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped, so a deeper chain of wrappers falls through
            // to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
