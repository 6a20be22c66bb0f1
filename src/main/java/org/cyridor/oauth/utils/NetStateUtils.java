/*
 * Classifies the device's active network as Wi-Fi, mobile, some other type, or none, by asking the
 * system connectivity service. getNetWorkType only ever returns NET_NO, NET_WIFI, NET_MOBILE or
 * NET_UNKNOWN, so the 2G, 3G and 4G values are never produced here.
 */
package org.cyridor.oauth.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetStateUtils {

    public static NetState getNetWorkType(Context context) {
        // Starting at NET_NO means three cases all yield NET_NO: a missing connectivity service,
        // an exception thrown by any lookup, or no active network.
        NetState ret = NetState.NET_NO;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                if (ni != null && ni.isConnectedOrConnecting()) {
                    switch (ni.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            ret = NetState.NET_WIFI;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            ret = NetState.NET_MOBILE;
                            break;
                        // Any connected network whose type is neither Wi-Fi nor mobile is reported
                        // as NET_UNKNOWN.
                        default:
                            ret = NetState.NET_UNKNOWN;
                            break;
                    }
                } else {
                    ret = NetState.NET_NO;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public enum NetState {
        NET_NO, //没有网络
        NET_2G, //2g
        NET_3G, //3g
        NET_4G, //4g
        NET_WIFI, //wifi
        NET_UNKNOWN, //未知
        NET_MOBILE //手机网络
    }

}
