/*
 * Reads the channel, version and extra data HumeSDK reports for the installed package and only
 * logs them under the Hume tag; nothing is stored or returned.
 */
package org.cyridor.bytedance;

import android.content.Context;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;

public class HumeSdkUtils {
    public static void init(Context context) {
        String channel = HumeSDK.getChannel(context);
        String versionName = HumeSDK.getVersion();
        String extra = HumeSDK.getExtra(context);
        Log.i("Hume", "Hume" + " Channel=" + channel + " version=" + versionName + " extra=" + extra);
    }
}
