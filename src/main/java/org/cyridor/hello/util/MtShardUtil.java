package org.cyridor.hello.util;

import android.app.Activity;

import org.cyridor.hello.WechatBridge;

/**
 * The WeChat share state of the signed-in account: the results of its shares, which the community
 * page is told of, are dropped at logout so that they never reach the next account's page.
 */
final class MtShardUtil {

    private MtShardUtil() {
    }

    static void clear(Activity activity) {
        WechatBridge.getTransactionMap().clear();
    }
}
