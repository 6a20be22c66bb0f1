package org.cyridor.hello.util;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the height of the soft keyboard of an activity whenever it changes (0 when hidden).
 */
public class KeyboardUtils {

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    public static void registerKeyboardHeightListener(AppCompatActivity activity, OnKeyboardHeightListener listener) {
        View decor = activity.getWindow().getDecorView();
        int[] last = {0};
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getRootView().getHeight() - visible.bottom;
            // Less than a seventh of the screen is a navigation bar, not a keyboard.
            int height = covered > decor.getRootView().getHeight() / 7 ? covered : 0;
            if (height != last[0]) {
                last[0] = height;
                listener.onKeyboardHeightChanged(height);
            }
        });
    }
}
