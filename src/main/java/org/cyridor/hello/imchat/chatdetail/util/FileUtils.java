package org.cyridor.hello.imchat.chatdetail.util;

import java.io.File;

/**
 * File helpers of the chat screens.
 */
public class FileUtils {

    /** The length of the file in bytes, 0 when it does not exist. */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
