/*
 * Keeps one AudioManager in a single shared instance. It stays null until init runs.
 */
package org.cyridor.hello.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 系统声音：启动时（Starter.init_oss_qn_pinyin）取得应用的 AudioManager。
 */
public class SystemSoundUtil {

    private static final SystemSoundUtil INSTANCE = new SystemSoundUtil();

    private AudioManager audioManager;

    private SystemSoundUtil() {
    }

    public static SystemSoundUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is used so the stored manager does not hold on to an activity.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
