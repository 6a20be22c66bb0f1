/*
 * Holds the app key and secret stored at configuration time and builds signed request headers. For
 * the listed interface numbers, gen returns a new map with appKey, a timestamp in whole seconds
 * and a signature added by SignUtils from the secret; for any other number it returns null.
 */
package org.cyridor.oauth.net;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.sign.SignUtils;

public final class HeaderGen {

    private static String secret;
    private static String appKey;

    public static void setSecret(String value) {
        secret = value;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getChannelKey() {
        // Before setAppKey has run, this yields "k-null".
        return "k-" + appKey;
    }

    public static Map<String, String> gen(int type) {
        switch (type) {
            case 44:
            case 45:
            case 46:
            case 47:
            case 49:
            case 50:
            case 51:
            case 56:
            case 57:
            case 67:
                return getCommonHeader();
            default:
                break;
        }
        return null;
    }

    private static Map<String, String> getCommonHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("appKey", appKey);
        // Integer division turns milliseconds into seconds, e.g. 1234567 ms becomes "1234".
        header.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return SignUtils.genAndPutSign(header, secret);
    }

}
