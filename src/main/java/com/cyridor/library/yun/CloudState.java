/*
 * Tells whether the cloud companion package is installed and caches the answer in private shared
 * preferences together with a day stamp. A cached true is reused for the rest of that day. A
 * cached false or a stale stamp leads to a fresh scan through MirrtalkIO.getPackageName, and the
 * result is written back with today's stamp.
 */
package com.cyridor.library.yun;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyridor.library.log.MtLog;

import java.util.Calendar;

/**
 * 检查云应用是否已安装
 */
public class CloudState {

    private static final String CLOUD_APP_TAG = "cloudapp";
    private static final String TAG_KEY = "isInstalled";
    private static final String EXPIRE_DATE = "expireDate";
    private static final String PACKAGE_NAME = "org.fenberex.cloud";

    public CloudState () {

    }

    public static boolean isCloudInstalled (Context cxt) {
        MtLog.i("check cloud whether installed.");

        SharedPreferences sp = cxt.getSharedPreferences(CLOUD_APP_TAG, Context.MODE_PRIVATE);
        if (sp.getBoolean(TAG_KEY, false)) {
            // 每天更新一次
            if (getDate().equals(sp.getString(EXPIRE_DATE, ""))) {
                return true;
            }
        }

        // Reached on a stale stamp or on a cached false, so a negative answer is rescanned on
        // every call.
        String packageName = MirrtalkIO.getPackageName(cxt);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(EXPIRE_DATE, getDate());

        if (PACKAGE_NAME.equals(packageName)) {
            editor.putBoolean(TAG_KEY, true);
            editor.apply();
            return true;
        } else {
            editor.putBoolean(TAG_KEY, false);
            editor.apply();
            return false;
        }
    }

    private static String getDate() {
        Calendar calendar = Calendar.getInstance();
        // Joins the year, the zero-based Calendar.MONTH and the day of month with no separators;
        // the string only has to change from one day to the next for the cache check above.
        return "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_MONTH);
    }

}
