/*
 * Inflates a layout and adds it to the bottom-left corner of a caller-supplied RelativeLayout. The
 * isAdded flag and mainLayout both block a second add. dismiss() removes the view and resets both
 * fields so show() can add it again.
 */
package org.cyridor.hello.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.util.ViewHelper;

public class LeftOrderView {

    private LinearLayout mainLayout = null;
    private boolean isAdded = false;

    public void show(final Activity activity, RelativeLayout rootLayout) {
        if (isAdded) {
            return;
        }
        if (mainLayout != null) {
            return;
        }
        ViewHelper.setScale(activity);
        mainLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_live_left_order, null, false);


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rootLayout.addView(mainLayout, lp);
        isAdded = true;
    }

    public void dismiss(Activity activity, RelativeLayout rootLayout) {
        if (!isAdded) {
            return;
        }
        if (mainLayout == null) {
            return;
        }
        // With a null root the view is not removed, but the state is still reset, so the next
        // show() adds a new copy.
        if (rootLayout != null) {
            rootLayout.removeView(mainLayout);
        }
        mainLayout = null;
        isAdded = false;
    }
}
