/*
 * Slides a gift panel up over a ConstraintLayout and removes it when the panel is tapped. isAdded
 * and rootView together keep one panel at a time: show does nothing while a panel is attached, and
 * dismiss does nothing when none is.
 */
package org.cyridor.hello.live;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.util.ViewHelper;

/**
 * 礼物视图
 */
public class GiftView {

    private ConstraintLayout rootView = null;
    private boolean isAdded = false;

    public void show(final Activity activity, final ConstraintLayout parent) {
        if (isAdded) return;
        if (rootView != null) return;
        ViewHelper.setScale(activity);
        rootView = (ConstraintLayout) LayoutInflater
                .from(activity)
                .inflate(R.layout.view_anchor_gift, null, false);
        rootView.setOnClickListener(__ -> dismiss(activity, parent));
        LayoutTransition transition = new LayoutTransition();
        // The transition moves the parent itself, not the panel, from its own height down to 0
        // when the panel appears and back when it is removed, over 200 ms. The height is read when
        // show runs, so a parent not yet measured (height 0) does not move.
        transition.setAnimator(LayoutTransition.APPEARING,
                ObjectAnimator.ofFloat(parent,
                        "translationY", parent.getHeight(), 0));
        transition.setAnimator(LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(parent,
                        "translationY", 0, parent.getHeight()));
        transition.setDuration(200);
        parent.setLayoutTransition(transition);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        parent.addView(rootView, layoutParams);
        isAdded = true;
    }

    public void dismiss(Activity activity, ConstraintLayout parent) {
        if (!isAdded) return;
        if (rootView == null) return;
        // Removing the panel plays the DISAPPEARING animator set in show. Clearing both fields
        // afterwards lets a later show add a fresh panel.
        parent.removeView(rootView);
        rootView = null;
        isAdded = false;
    }
}
