/*
 * Static holder of the Application: initApp stores it first and then initialises the app's
 * services in a fixed order, and the get and set overloads read and write one private preferences
 * file through it. All accessors depend on initApp having run; before that application is null and
 * prefs() throws a NullPointerException.
 */
package org.cyridor.hello;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.cyridor.bytedance.BytedanceLogUtils;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.util.adv.AdvUtil;
import org.cyridor.oauth.ui.JMLoginActivity;
import org.cyridor.update.JMUpdateConfiguration;

/**
 * The app-wide holder: keeps the Application that CargoApplication hands to initApp, and offers
 * shortcuts to the app's own preferences.
 */
public class MtApplication {

    private static final String PREF_NAME = "mt_application";

    private static Application application;

    public static void initApp(Application app) {
        // Stored first, so getInstance already returns the app while the starters below run.
        application = app;
        Starter.start(app);
        Starter.init_oss_qn_pinyin(app);
        Starter.startBaidu(app);
        MediaServiceManager.getInstance().bindService(app);
        // The channel returned here becomes the update configuration's channel key on the next
        // line.
        String channel = BytedanceLogUtils.initBytedance(app, null);
        JMUpdateConfiguration.getInstance().providerAuthorities("org.cyridor.cargo.jiamaprovider")
                .channelKey(channel).apkName("cargo");
        AdvUtil.initTT(app);
        UniappIniter.initUniapp(app);
        UniappIniter.eventListener();
    }

    /**
     * getInstance and getApplication return the same field.
     */
    public static Application getInstance() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The screens of the start (the launcher and the sign-in screen): Starter's resume hook lets
     * their first resume pass without registering its events.
     */
    public static boolean checkAty(Activity activity) {
        return activity instanceof SplashActivity || activity instanceof JMLoginActivity;
    }

    private static SharedPreferences prefs() {
        // Looked up on every call rather than cached; MODE_PRIVATE keeps the file to this app.
        return application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static long get(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static int get(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void set(String key, String value) {
        // apply writes to disk asynchronously; a get right after a set already sees the new value
        // in memory, though the disk write may still be pending.
        prefs().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void set(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Removes the key whatever type its value has.
     */
    public static void clearSharePrefrence(String key) {
        prefs().edit().remove(key).apply();
    }
}
