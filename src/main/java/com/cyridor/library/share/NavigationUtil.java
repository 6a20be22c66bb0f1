/*
 * Starts driving navigation to a coordinate and place name in one of three map apps. It builds
 * that app's URI scheme string and sends an ACTION_VIEW intent limited to its package from the
 * application context.
 */
package com.cyridor.library.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a destination to the Amap, Baidu or Tencent map app for driving navigation.
 */
public class NavigationUtil {
    /**
     * Created on the first call; later contexts are ignored.
     */
    private static NavigationUtil instance;
    private final Context context;

    private NavigationUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NavigationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NavigationUtil(context);
        }
        return instance;
    }

    public void openAMap(double lat, double lon, String name) {
        // The name is URL-encoded; latitude and longitude go in as Java's decimal text of the
        // doubles.
        open("com.autonavi.minimap", "amapuri://route/plan?sourceApplication=exampleapp&dlat=" + lat
                + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    public void openBMap(double lat, double lon, String name) {
        open("com.baidu.BaiduMap", "baidumap://map/direction?region=&origin=&destination=name:"
                + Uri.encode(name) + "|latlng:" + lat + "," + lon + "&mode=driving&src=org.example.navapp");
    }

    public void openTMap(double lat, double lon, String name) {
        open("com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + lat + "," + lon + "&referer=org.example.navapp");
    }

    private void open(String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // NEW_TASK is needed because the intent starts from the application context; when the app
        // isn't installed, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
