/*
 * Shows the given text in a custom layout as a long toast at the top centre of the screen; null or
 * empty text shows nothing.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.cyridor.commonlibrary.R;

public class ChatChangeModeTopTextView {
    public static void showMessageView(Activity context,String showText) {
        if (TextUtils.isEmpty(showText)) {
            return;
        }
        // The layout is inflated with no parent and is used only as the toast's view.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_change_mode_top_text, null, false);
        TextView textView = view.findViewById(R.id.show_text);
        textView.setText(showText);
        // The toast is built on the application context rather than on the activity.
        Toast toast = new Toast(context.getApplicationContext());
        //设置位置
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        //显示
        toast.show();
    }
}
