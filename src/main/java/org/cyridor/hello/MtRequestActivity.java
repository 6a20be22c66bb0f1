package org.cyridor.hello;

import android.app.Activity;
import android.content.Context;

import org.cyridor.hello.util.ViewHelper;

/**
 * Of this older screen only its dp helper is still used.
 */
public class MtRequestActivity extends Activity {

    public static int dip2px(Context context, int dp) {
        return ViewHelper.dp2px(context, dp);
    }
}
