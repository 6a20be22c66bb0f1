package org.cyridor.hello.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import org.cyridor.oauth.ui.JMACircularRing;

/**
 * The spinner of LoadingDialog: the sign-in module's turning ring (startAnim, stopAnim).
 */
public class LVCircularRing extends JMACircularRing {

    public LVCircularRing(Context context) {
        super(context);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
