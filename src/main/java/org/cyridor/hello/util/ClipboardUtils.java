/*
 * Copies text to the system clipboard as a plain-text clip, replacing the current primary clip;
 * the label describes the clip and is not its content.
 */
package org.cyridor.hello.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {
    /**
     * 将某内容存放至剪贴板
     *
     * @param label
     * @param text
     */
    public static void addClipData(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        cm.setPrimaryClip(clipData);
    }
}
