/*
 * Exercises the home screen. Before each test the app is initialized and a new account with a
 * random number is signed in. Quick access, published releases and each store's release are
 * cleared, so a test sets only what it needs. home() builds the activity and lets queued work run;
 * fragment() picks the HomeFragment; withText finds a label by its exact text; started() turns the
 * next started intent into one string for assertions. The tests cover the dashboard, teenager-mode
 * blocking, drawer routes, recreation with a pop-up open, and in-app and store updates.
 */
package org.cyridor.hello.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.cyridor.library.yun.PersistenceProfile;
import com.honor.updater.upsdk.api.AppResponseInfo;
import com.honor.updater.upsdk.api.UpdateCallAPI;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.cyridor.downloader.UpgradeDialog;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.home.model.HomeAdvResp;
import org.cyridor.hello.imchat.MainActivityWeb;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.util.storeupdate.OppoAppUpdater;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;
import org.cyridor.hello.util.teenager.TeenagerSettingAty;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.HomeRoutes;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The landing screen: dashboard, daily sign-in, drawer, update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static StandIn standIn;
    /**
     * The account of the current test, replaced before each test by signIn.
     */
    private Accounts.Account account;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        // (int) (Math.random() * 800) is 0 to 799, so the suffix is 100 to 899 and numbers run
        // from 13800000100 to 13800000899.
        account = Accounts.create("13800000" + (100 + (int) (Math.random() * 800)));
        PersistenceProfile.getInstance().setAccountID(app, account.accountID);
        // A null quick access leaves the home with its default entries, which the dashboard and
        // recreation tests look for.
        HomeRoutes.quickAccess = null;
        HomeRoutes.releases.clear();
        // All three store release values are cleared here, so only the store test sets one and the
        // other tests see no store update.
        OppoAppUpdater.setStoreRelease(null);
        AppUpdateClient.storeRelease = null;
        UpdateCallAPI.storeRelease = null;
    }

    /**
     * Each round runs what is queued on the main looper, then sleeps 20 ms so work on other
     * threads can post more. Thirty rounds take at least 600 ms of real time.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private HomeActivity home() throws InterruptedException {
        // The controller is dropped after setup; the recreation test builds its own so it can call
        // recreate().
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle(30);
        return controller.get();
    }

    private static HomeFragment fragment(HomeActivity activity) {
        // The home's fragment is the one in frameLayout0, and its binding gives direct access to
        // the dashboard views.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout0);
    }

    /**
     * A depth-first search that checks the root before its children and returns the first TextView
     * whose whole text equals the given text, or null. A Button is a TextView, so it can match
     * too.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String started(HomeActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started, or else the class name plus " " and the "action"
        // extra when there is one, e.g. "…MainActivityWeb /qiandaoindex". Each call consumes one
        // started intent.
        return intent == null ? null : intent.getComponent().getClassName() + (intent.hasExtra("action") ? " " + intent.getStringExtra("action") : "");
    }

    @Test
    public void dashboardShowsTheUserAndTheDefaultQuickAccess() throws Exception {
        HomeRoutes.DriverRecord record = new HomeRoutes.DriverRecord();
        // A mileage of 12345 must be shown as "12.3KM": 12345 / 1000 = 12.345, shown with one
        // decimal.
        record.totalDrivingMileage = 12345;
        record.todaySignIn = true;
        HomeRoutes.records.put(account.accountID, record);
        // two drivers follow the user, who follows one of them and got a like for a message
        String[] drivers = {Accounts.create("13900001001").accountID, Accounts.create("13900001002").accountID};
        // The sets are keyed by the drivers and hold the user, and one more set is keyed by the
        // user; together these give the expected 粉丝:2 and 关注:1, and the single like toward the
        // user gives 获赞:1.
        for (String driver : drivers) {
            ChannelRoutes.follows.computeIfAbsent(driver, k -> ConcurrentHashMap.newKeySet()).add(account.accountID);
        }
        ChannelRoutes.follows.computeIfAbsent(account.accountID, k -> ConcurrentHashMap.newKeySet()).add(drivers[0]);
        ChannelRoutes.likes.add(Map.of("accountID", drivers[1], "toID", account.accountID, "msgID", "m1", "style", "1"));
        HomeActivity activity = home();
        HomeFragment home = fragment(activity);
        assertEquals(account.nickName, home.binding.tvNickname.getText().toString());
        // The three counters are read from separate views and joined with spaces so that one
        // assertion covers them all.
        assertEquals("获赞:1 关注:1 粉丝:2", home.binding.tvFavorite.getText() + " " + home.binding.tvFollow.getText() + " " + home.binding.tvFans.getText());
        assertEquals("总里程: 12.3KM", home.binding.tvDistance.getText().toString());
        assertEquals("今日已签", home.binding.tvCheck.getText().toString());
        // These are the default quick-access titles, since quickAccess was cleared to null before
        // the test.
        for (String title : new String[] {"会员", "驼掌调解", "驼掌备证", "我的轨迹", "找专家"}) {
            assertTrue(title, withText(home.binding.llQuickAccess, title) != null);
        }
        withText(home.binding.llQuickAccess, "会员").performClick();
        assertEquals(MemberHomeActivity.class.getName(), started(activity));
        // the daily sign-in page
        home.binding.tvCheck.performClick();
        assertEquals(MainActivityWeb.class.getName() + " /qiandaoindex", started(activity));
    }

    @Test
    public void teenagerModeBlocksTheEntries() throws Exception {
        HomeActivity activity = home();
        // The mode is switched on after the screen is built, so the blocking must happen when an
        // entry is clicked rather than when the screen is created.
        MtApplication.set(TeenagerModeUtils.TEENAGER_KEY, TeenagerModeUtils.obscure("1234"));
        HomeFragment home = fragment(activity);
        for (View entry : new View[] {home.binding.ivChat2, home.binding.ivPost, home.binding.tvCheck, home.binding.tvFangkong,
                withText(home.binding.llQuickAccess, "会员")}) {
            entry.performClick();
            // Every entry, the 会员 quick-access item included, must start nothing.
            assertNull(started(activity));
        }
    }

    @Test
    public void drawerOpensAndRoutesByIdentity() throws Exception {
        // Saved before the screen is built, so the drawer is set up for the "driver" item when it
        // opens.
        PersistenceProfile.getInstance().saveDrawerItem("driver");
        HomeActivity activity = home();
        HomeFragment home = fragment(activity);
        home.binding.clUserInfo.performClick();
        // Lets the drawer finish opening before its items are clicked.
        settle(10);
        activity.findViewById(R.id.tv_my_wallet).performClick();
        assertEquals(MainActivityWeb.class.getName() + " /myWallet", started(activity));
        activity.findViewById(R.id.sub_panel_dynamic_item3).performClick();
        assertEquals(MainActivityWeb.class.getName() + " /socIndex", started(activity));
        // the teenager-mode dialog leads to its setting screen (TeenagerModeTest goes on from there)
        activity.findViewById(R.id.tv_teenager_mode).performClick();
        // The teenager-mode entry opens a dialog, and its enter button leads to the setting
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.enter_teen_mode).performClick();
        assertEquals(TeenagerSettingAty.class.getName(), started(activity));
    }

    /** The home re-created (a turn of the phone) comes back with its quick access; a pop-up open then closes, as the page shows its pop-ups anew. */
    @Test
    public void aPopUpClosesWhenItsScreenIsRecreated() throws Exception {
        HomeAdvResp.ImageNotification notification = new HomeAdvResp.ImageNotification();
        notification.setImage("https://community.example/pop.png");
        // The controller is kept so the same activity can be recreated.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle(30);
        // The pop-up is shown under the tag "pop", so its absence can be checked after recreation.
        new HomeAdvDialog(notification).show(controller.get().getSupportFragmentManager(), "pop");
        settle(5);
        controller.recreate();
        settle(30);
        // After recreation no fragment carries the "pop" tag, while the quick access has been
        // rebuilt.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("pop"));
        assertTrue(withText(fragment(controller.get()).binding.llQuickAccess, "会员") != null);
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        // Release 766 is above the build the store test treats as current (765), so the home
        // offers it in a dialog tagged "update". The dialog cannot be dismissed, and the upgrade
        // mark shows. The package body is "APK" repeated 3000 times, 9000 bytes.
        HomeRoutes.publish(766, "7.6.6", "fixes", true, "cargo-766.apk", "APK".repeat(3000));
        HomeActivity activity = home();
        UpgradeDialog dialog = (UpgradeDialog) activity.getSupportFragmentManager().findFragmentByTag("update");
        assertFalse(dialog.isCancelable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvUpgrade).getVisibility());
        Button button = dialog.getView().findViewById(R.id.btn_upgrade);
        assertEquals("立即升级", button.getText().toString());
        // the dialog is laid out wide enough that its notes and button read in full
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        TextView notes = dialog.getView().findViewById(R.id.tv_upgrade_content);
        // Both the button and the notes must be wider than half the screen.
        assertTrue(button.getWidth() > half && notes.getWidth() > half);
        button.performClick();
        // Polls for at most 100 single settle rounds, each sleeping at least 20 ms, until the
        // button shows the download-finished text.
        for (int i = 0; i < 100 && !"下载已完成，直接安装?".equals(button.getText().toString()); i++) {
            settle(1);
        }
        assertEquals("下载已完成，直接安装?", button.getText().toString());
    }

    @Test
    public void aStoreOffersOnlyAboveThisBuild() throws Exception {
        // The brand decides which store is asked for a release.
        ShadowBuild.setBrand("OPPO");
        // Version code 765 equals this build, so nothing is offered and the upgrade mark stays
        // GONE; the 766 release that follows is offered, with the store's own button label.
        OppoAppUpdater.setStoreRelease(new OppoAppUpdater.Release("7.6.5", 765, "same"));
        HomeActivity same = home();
        assertNull(same.getSupportFragmentManager().findFragmentByTag("update"));
        assertEquals(View.GONE, same.findViewById(R.id.tvUpgrade).getVisibility());
        OppoAppUpdater.setStoreRelease(new OppoAppUpdater.Release("7.6.6", 766, "newer"));
        HomeActivity newer = home();
        UpgradeDialog dialog = (UpgradeDialog) newer.getSupportFragmentManager().findFragmentByTag("update");
        assertEquals("去升级", ((Button) dialog.getView().findViewById(R.id.btn_upgrade)).getText().toString());

        // Huawei's and Honor's store SDKs, asked from the home screen's IO coroutine, show their own dialog
        ShadowBuild.setBrand("HUAWEI");
        // These stores show their own alert dialog, with the version name as its title, instead of
        // the "update" fragment.
        AppUpdateClient.storeRelease = new ApkUpgradeInfo("7.6.7", 767, "newer");
        home();
        storeDialog("7.6.7");
        ShadowBuild.setBrand("HONOR");
        UpdateCallAPI.storeRelease = new AppResponseInfo(0, 768, "7.6.8");
        home();
        storeDialog("7.6.8");
    }

    /**
     * Polls for at most 100 settle rounds until the latest alert dialog has the given title, then
     * asserts that it is showing and that the title matches. If no dialog ever appears, the first
     * assertion fails on null.
     */
    private static void storeDialog(String title) throws InterruptedException {
        for (int i = 0; i < 100 && (ShadowAlertDialog.getLatestAlertDialog() == null
                || !title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))); i++) {
            settle(1);
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(title, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }
}
