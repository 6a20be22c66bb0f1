package org.cyridor.hello.chat.msgadapter;

import android.content.Context;

import org.cyridor.hello.chat.utils.ScreenInfoUtils;

/**
 * The sizes (pixels) of the channel screen's parts: the action bar, the message strip, the speak
 * panels of the normal and the driving mode, and the online-user list.
 */
public final class ParameterUtil {

    public static int screenWidth(Context context) {
        return ScreenInfoUtils.getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return ScreenInfoUtils.getScreenHeight(context);
    }

    public static int actionBarHeight(Context context) {
        return ScreenInfoUtils.dp2px(context, 50);
    }

    public static int chatRecycleViewHeight(Context context) {
        return ScreenInfoUtils.dp2px(context, 90);
    }

    public static int normalSpeakViewHeight(Context context) {
        return ScreenInfoUtils.dp2px(context, 120);
    }

    /** The driving mode's panel: a third of the screen, at least as tall as the normal one. */
    public static int driveSpeakViewHeight(Context context) {
        return Math.max(screenHeight(context) / 3, normalSpeakViewHeight(context));
    }

    /** How much taller the driving mode's panel is; the message strip moves up by it. */
    public static int normalAndDirverDiff(Context context) {
        return driveSpeakViewHeight(context) - normalSpeakViewHeight(context);
    }

    public static int popUserListHeight(Context context) {
        return screenHeight(context) / 2;
    }
}
