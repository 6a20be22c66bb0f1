/*
 * Sets up ByteDance analytics and forwards game events to it. initBytedance reads the channel,
 * version and extra data from the package through HumeSDK, builds an AppLog InitConfig with that
 * channel, binds the conversion SDK to AppLog and then starts AppLog, returning the channel it
 * used. The other static methods pass a user id, a registration or a purchase straight to AppLog
 * or GameReportHelper.
 */
package org.cyridor.bytedance;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;

/**
 * 字节跳动统计
 */
public class BytedanceLogUtils {

    private static final String APP_ID = "YOUR_APP_ID";

    public static String initBytedance(Application context, Activity activity) {
        String channel = HumeSDK.getChannel(context);
        String versionName = HumeSDK.getVersion();
        String extra = HumeSDK.getExtra(context);
        // A null or empty channel falls back to "cargo", and that same value is given to AppLog
        // and returned to the caller.
        if (TextUtils.isEmpty(channel)) {
            channel = "cargo";
        }
        Log.i("Hume", "Hume" + " Channel=" + channel + " version=" + versionName + " extra=" + extra);
        InitConfig config = new InitConfig(APP_ID, channel);
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(false);
        config.setMacEnable(true);
        config.setIccIdEnabled(false);
        config.setSerialNumberEnable(false);
        config.setGaidEnabled(false);
        config.setAndroidIdEnabled(false);
        config.setEnablePlay(true);
        // Encryption is switched on and BDConvert is bound to the AppLog instance before
        // AppLog.init runs, so both are in place when AppLog starts with this config and activity.
        AppLog.setEncryptAndCompress(true);
        BDConvert bdConvert = BDConvert.getInstance();
        bdConvert.init(context, AppLog.getInstance());
        AppLog.init(context, config, activity);
        return channel;
    }

    public static void setUniqueId(String uniqueId) {
        AppLog.setUserUniqueID(uniqueId);
    }

    public static void registerEvent(String method) {
        // Every registration is reported with the flag argument fixed to true.
        GameReportHelper.onEventRegister(method, true);
    }

    /**
     * 上报用户付费信息
     */
    public static void purchaseEvent(String contentType, String contentName, String contentId, int contentNumber,
                                     String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
    }

}
