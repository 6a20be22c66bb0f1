package org.cyridor.hello.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import org.cyridor.oauth.ui.MaxPolicyHeightTextView;

/**
 * The policy text of the consent dialogs: a text whose height is capped by the screen, as the
 * sign-in module's MaxPolicyHeightTextView does.
 */
public class MaxHeightTextView extends MaxPolicyHeightTextView {

    public MaxHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
