/*
 * Holds one PopupWindow built from a PopupWindowBuilder. The builder collects the content view,
 * size, outside-touch mode and animation, and create() builds the window once in the private
 * constructor. The wrapper then shows and dismisses that window and passes on the dismiss
 * listener.
 */
package org.cyridor.hello.chat.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window built step by step: new PopupWindowBuilder(c).setView(v).size(w, h)
 * .enableOutsideTouchableDissmiss(true).create().showAtLocation(parent, gravity, x, y).
 */
public class PopWindowUtils {

    private final PopupWindow popupWindow;

    private PopWindowUtils(PopupWindowBuilder builder) {
        // outsideDismiss is also passed as focusable, so true makes the window take focus, letting
        // the back key close it, and false leaves focus with the activity.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.outsideDismiss);
        popupWindow.setOutsideTouchable(builder.outsideDismiss);
        // A background is set, fully transparent here, because on older Android versions
        // PopupWindow closes on outside touches only when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // An animationStyle of 0 keeps the platform's default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    public PopWindowUtils showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /** The listener runs however the window closes: dissmiss() or a touch outside it. */
    public PopWindowUtils setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    public static class PopupWindowBuilder {
        private View view;
        /**
         * Width and height stay 0 unless size() is called; they take pixels or LayoutParams
         * constants such as WRAP_CONTENT.
         */
        private int width;
        private int height;
        private boolean outsideDismiss = true;
        private int animationStyle;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** True closes the window on a touch outside it. */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean enable) {
            this.outsideDismiss = enable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopWindowUtils create() {
            return new PopWindowUtils(this);
        }
    }
}
