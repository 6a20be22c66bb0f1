/*
 * Stand-in for the ByteDance analytics SDKs (AppLog, Hume channel reader, conversion reporting;
 * no registry serves them). The analytics service is not rebuilt: this one keeps the settings and
 * reports no event.
 */
package com.bytedance.applog.game;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
