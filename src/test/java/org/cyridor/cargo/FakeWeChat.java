package org.cyridor.cargo;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The WeChat app on the test device: a package com.tencent.mm signed as the served OpenSDK expects
 * (the certificate the SDK itself names), so that the SDK hands its requests to it; they are read
 * back from the started activities.
 */
public final class FakeWeChat {
    private FakeWeChat() {
    }

    public static void install(Application app) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet.PayEntry");
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION",
                com.tencent.mm.opensdk.constants.Build.SDK_INT);
        info.signatures = new Signature[] {new Signature((String) f.get(null))};
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The extras of the next request handed to WeChat, waiting up to 5 s; null if none came. */
    public static Bundle nextRequest(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                return intent.getExtras();
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }
}
