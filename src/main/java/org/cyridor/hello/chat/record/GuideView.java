/*
 * Adds a full-size, centered guide overlay inflated from a layout to a RelativeLayout, and removes
 * it again. The flag and layout reference ignore repeated adds while it is shown and ignore
 * removals while it is not.
 */
package org.cyridor.hello.chat.record;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

public class GuideView {

    private boolean guideAdded = false;
    private RelativeLayout guideLayout = null;

    public void addGuideView(Activity activity, RelativeLayout viewGroup) {
        if (guideAdded || guideLayout != null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        guideLayout = (RelativeLayout) inflater.inflate(R.layout.layout_chat_speak_bottom_show, null, false);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // With the transition cleared, the overlay appears without animation.
        viewGroup.setLayoutTransition(null);
        viewGroup.addView(guideLayout, layoutParams);
        guideAdded = true;
    }

    public void removeGuideView(Activity activity, RelativeLayout viewGroup) {
        if (guideAdded && guideLayout != null) {
            viewGroup.setLayoutTransition(null);
            viewGroup.removeView(guideLayout);

            // Clearing the reference lets the next addGuideView inflate a new overlay.
            guideLayout = null;
            guideAdded = false;
        }
    }
}
