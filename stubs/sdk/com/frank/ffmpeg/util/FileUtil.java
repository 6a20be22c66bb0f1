// Stand-in for the FFmpeg fork's file helper (com.frank.ffmpeg, not served): writes the list file
// that FFmpeg's concat demuxer reads.
package com.frank.ffmpeg.util;

import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class FileUtil {

    /** One "file '<path>'" line per path, in order; returns the list file's path. */
    public static String createListFile(String listPath, List<String> paths) {
        if (listPath == null || paths == null) {
            return null;
        }
        try (FileWriter writer = new FileWriter(listPath)) {
            for (String path : paths) {
                writer.write("file '" + path + "'\n");
            }
        } catch (IOException e) {
            return null;
        }
        return listPath;
    }
}
