package org.cyridor.hello.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Small helpers of the screens: map coordinates, activity state, ids by name, a gradient frame and
 * the debounce of the headset keys.
 */
public final class Utils {

    private static final long TOUCH_INTERVAL = 500;
    private static long lastTouch;

    /** A GPS position in the map's coordinate system. */
    public static LatLng conversionCoordinates(double lat, double lng) {
        return new CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(lat, lng))
                .convert();
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isForeground(Activity activity) {
        if (isDestroy(activity)) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return activity.hasWindowFocus();
    }

    /** The value of the field named name in an R class (such as R.id.class), or -1. */
    public static int getResId(String name, Class<?> rClass) {
        try {
            return rClass.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /** A rounded frame of stroke pixels in the gradient colours around a dark translucent inside. */
    public static Drawable createDrawable(int[] colors, int radius, int stroke) {
        GradientDrawable frame = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        frame.setCornerRadius(radius);
        GradientDrawable inside = new GradientDrawable();
        inside.setColor(Color.argb(102, 0, 0, 0));
        inside.setCornerRadius(Math.max(0, radius - stroke));
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{frame, inside});
        drawable.setLayerInset(1, stroke, stroke, stroke, stroke);
        return drawable;
    }

    /** False for a key that comes within half a second of the last one let through. */
    public static synchronized boolean touchTwice() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTouch < TOUCH_INTERVAL) {
            return false;
        }
        lastTouch = now;
        return true;
    }
}
