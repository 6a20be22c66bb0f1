/*
 * attachSoftInput adds a global layout listener to the root view. It measures how much of the root
 * lies below the visible window frame and reports only when the shown or hidden state flips. The
 * listener is removed only when the given view detaches.
 */
package org.cyridor.hello.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard while a view is attached, and tells whether it shows, its height and
 * how far the view must move up to stay above it.
 */
public class SoftInputUtils {

    public interface ISoftInputChanged {
        void onChanged(boolean isSoftInputShow, int softInputHeight, int viewOffset);
    }

    /**
     * There is one flag per instance, so listeners attached through the same instance share it.
     */
    private boolean showing;

    public void attachSoftInput(View anyView, ISoftInputChanged listener) {
        View root = anyView.getRootView();
        ViewTreeObserver.OnGlobalLayoutListener layout = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = root.getHeight() - visible.bottom;
            // More than a seventh of the root's height counts as a keyboard. For example, root
            // 2100 with visible bottom 1500 gives 600, which is above 300, so the keyboard is
            // shown.
            boolean show = keyboardHeight > root.getHeight() / 7;
            if (show == showing) {
                return;
            }
            showing = show;
            int[] location = new int[2];
            anyView.getLocationOnScreen(location);
            // The offset is how far the view's bottom lies below the visible frame, floored at 0.
            // A view bottom at 1700 with visible bottom 1500 gives 200.
            int offset = Math.max(0, location[1] + anyView.getHeight() - visible.bottom);
            listener.onChanged(show, show ? keyboardHeight : 0, show ? offset : 0);
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layout);
        anyView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(layout);
                // The attach listener removes itself, so a later attach and detach do not run it
                // again.
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }
}
