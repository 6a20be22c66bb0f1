package org.cyridor.hello.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers of the video feed adapters.
 */
public class Utils {

    /** Takes v out of its parent, so that it can be added to another page. */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
