package com.cyridor.library.yun.util;

/**
 * Process-wide flags that gate MirrtalkIO's command loop: taking a picture, receiving a command,
 * executing a command and playing media.
 */
public final class MtSystemUtil {

    private static volatile boolean shotStatus;
    private static volatile boolean cmdLock;
    private static volatile boolean wait;
    private static volatile boolean mediaPlayLock;

    public static boolean getShotStatus() {
        return shotStatus;
    }

    public static void setShotStatus(boolean status) {
        shotStatus = status;
    }

    public static boolean isCMDLock() {
        return cmdLock;
    }

    public static void setCMDLock(boolean lock) {
        cmdLock = lock;
    }

    public static boolean isWait() {
        return wait;
    }

    public static void setWait(boolean isWait) {
        wait = isWait;
    }

    public static boolean isMediaPlayLock() {
        return mediaPlayLock;
    }

    public static void setMediaPlayLock(boolean lock) {
        mediaPlayLock = lock;
    }
}
