package org.cyridor.hello.cloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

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
 * J62: the DC link asks the DC server for the device's MirrTalk ID and logs the device in; it is
 * skipped while the combined cloud app is installed.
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
        MtApplication.initApp(app);
        // the start (initApp) has started the link in an earlier test of this JVM already
        DCApplication.deInitDCloud();
        MemberRoutes.mirrtalkIDs.clear();
        String imei = MtDeviceInfoUtil.getInstance().getImei();

        PackageInfo cloud = new PackageInfo();
        cloud.packageName = "org.fenberex.cloud";
        Shadows.shadowOf(app.getPackageManager()).installPackage(cloud);
        DCApplication.initDCloud(app);
        Thread.sleep(500);
        assertTrue(MemberRoutes.mirrtalkIDs.isEmpty());

        Shadows.shadowOf(app.getPackageManager()).deletePackage("org.fenberex.cloud");
        app.getSharedPreferences("cloudapp", 0).edit().clear().commit();
        DCApplication.initDCloud(app);
        SignedIn.await(() -> MemberRoutes.mirrtalkIDs.containsKey(imei)
                && MemberRoutes.dcLogins.containsKey(MemberRoutes.mirrtalkIDs.get(imei)));
        assertEquals(MemberRoutes.mirrtalkIDs.get(imei), DCBootConfig.getMirrTalkID());
        DCApplication.deInitDCloud();
    }
}
