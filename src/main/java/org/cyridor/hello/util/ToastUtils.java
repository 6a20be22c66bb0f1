/*
 * Static helpers that show a message or an image as a toast from a given Context, returning early
 * when the context is null. The first helper uses a plain Toast centred on screen and returns it
 * so the caller can cancel it. The others describe the toast to the BaseToast builder in a fixed
 * order: a layout, a callback that fills a view inside it, a duration, then show.
 */
package org.cyridor.hello.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.cyridor.hello.R;

public final class ToastUtils {

    /**
     * The private constructor blocks instantiation of this static-only class.
     */
    private ToastUtils() {
    }

    public static Toast showCancellableShortToast(Context context, String showMsg) {
        if (null == context) {
            return null;
        }
        Toast toast = Toast.makeText(context, showMsg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static void showShortToast(Context context, String showMsg) {
        if (null == context) {
            return;
        }

        BaseToast.with(context)
                .layout(R.layout.jm_dialog_alarm_ui)
                .view(view -> ((TextView) view.findViewById(R.id.jm_noticeText)).setText(showMsg))
                .shortDuration()
                .show();

    }

    public static void showLongToast(Context context, String showMsg) {
        if (null == context) {
            return;
        }
        BaseToast.with(context)
                .layout(R.layout.jm_dialog_alarm_ui)
                .view(view -> ((TextView) view.findViewById(R.id.jm_noticeText)).setText(showMsg))
                .longDuration()
                .show();
    }

    /**
     * Image variant: puts the drawable resource res into the hint layout and passes 5000 to
     * customDuration instead of using a preset length.
     */
    public static void showLongToast(Context context, int res) {
        if (null == context) {
            return;
        }
        BaseToast.with(context)
                .layout(R.layout.peripheral_hint_toast)
                .view(view -> ((ImageView) view.findViewById(R.id.btn_pic)).setImageResource(res))
                .customDuration(5000)
                .show();
    }

}
