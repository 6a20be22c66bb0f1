/*
 * Holds the latest WeChat login code in a static field and pushes each new code to one registered
 * listener; registering another listener replaces the previous one.
 */
package org.cyridor.cargo;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录回调数据处理
 */
public class WechatCodeUtil {
    public static final String WECHAT_TRANSACTION_LOGIN = "login";
    public static Map<String, Boolean> transactionList = new HashMap<>();

    /**
     * 微信sdk返回的code
     */
    private static String code;

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        WechatCodeUtil.code = code;
        // The listener is called synchronously on the caller's thread; with none registered the
        // code is only stored for getCode.
        if (listener != null) {
            listener.onLoginCode(code);
        }
    }

    public static void setListener(WechatLoginListener listener) {
        WechatCodeUtil.listener = listener;
    }

    private static WechatLoginListener listener;

    public interface WechatLoginListener {
        void onLoginCode(String code);
    }
}
