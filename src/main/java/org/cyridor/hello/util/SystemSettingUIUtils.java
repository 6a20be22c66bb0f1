/*
 * Both dialogs go through show. It offers a dismiss button and a button that opens the given
 * settings screen for a result under the caller's request code, so the caller can check the
 * setting again when the result comes back. The settings Uri uses this app's package, so the
 * screen is about this app.
 */
package org.cyridor.hello.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Dialogs that lead to the system settings the lives and voice channels need in the background:
 * no battery optimisation, and drawing over other apps (the floating window).
 */
public final class SystemSettingUIUtils {

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as not ignoring optimisations.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Lint warns about asking for the battery exemption directly, and this annotation turns that
     * check off.
     */
    @SuppressLint("BatteryLife")
    public static void showBatteryOptimizationDialog(Activity activity, int requestCode) {
        show(activity, "为保证后台持续收听，请允许应用忽略电池优化",
                new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    public static void showFloatingWindowTipDialog(Activity activity, int requestCode) {
        show(activity, "为在其他应用上方显示直播小窗，请允许悬浮窗权限",
                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    private static void show(Activity activity, String message, Intent intent, int requestCode) {
        // A finishing activity can no longer show a dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("暂时不用", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(intent, requestCode))
                .show();
    }
}
