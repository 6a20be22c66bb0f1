package org.cyridor.hello.cloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cyridor.library.dcloud.param.DCBootConfig;
import com.cyridor.library.profile.MtDeviceInfoUtil;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.SignedIn;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.MemberRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start opens the DC link, which asks the DC server for the device's MirrTalk ID and
 * logs the device in; it is skipped while the combined cloud app is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DCApplicationTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void theDeviceIsRegisteredAndLoggedInUnlessTheCloudAppIsThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as a fresh process: no DC link of an earlier test's start
        DCApplication.deInitDCloud();
        MemberRoutes.mirrtalkIDs.clear();

        PackageInfo cloud = new PackageInfo();
        cloud.packageName = "org.fenberex.cloud";
        Shadows.shadowOf(app.getPackageManager()).installPackage(cloud);
        MtApplication.initApp(app);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertTrue(MemberRoutes.mirrtalkIDs.isEmpty());

        // the app started again on a day without the cloud app
        Shadows.shadowOf(app.getPackageManager()).deletePackage("org.fenberex.cloud");
        app.getSharedPreferences("cloudapp", 0).edit().clear().commit();
        MtApplication.initApp(app);
        String imei = MtDeviceInfoUtil.getInstance().getImei();
        SignedIn.await(() -> MemberRoutes.mirrtalkIDs.containsKey(imei)
                && MemberRoutes.dcLogins.containsKey(MemberRoutes.mirrtalkIDs.get(imei)));
        assertEquals(MemberRoutes.mirrtalkIDs.get(imei), DCBootConfig.getMirrTalkID());
        DCApplication.deInitDCloud();
    }
}
