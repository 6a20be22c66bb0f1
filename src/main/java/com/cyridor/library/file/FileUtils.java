package com.cyridor.library.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.cyridor.library.log.JMLog;

/**
 * The app's file layout: the main directory (recordings, with the "svd" video folder, and the
 * temporary folders of {@link Path}) and the cache folders, plus small file helpers.
 */
public final class FileUtils {

    public interface Checker {
        /** True keeps the file when its folder is deleted. */
        boolean needRetain(File target);
    }

    /**
     * Builds a path under the main directory: Path.getInstance(c).dir("tmp").dir("x").file("a.mp4").gen().
     */
    public static final class Path {
        private final String dir;
        private final String name;

        private Path(String dir, String name) {
            this.dir = dir;
            this.name = name;
        }

        public static Path getInstance(Context context) {
            return new Path(getMainDirectory(context), null);
        }

        public Path dir(String folder) {
            return new Path(dir + File.separator + folder, null);
        }

        public Path file(String fileName) {
            return new Path(dir, fileName);
        }

        /** Creates the folders and gives the full path. */
        public String gen() {
            new File(dir).mkdirs();
            return name == null ? dir : dir + File.separator + name;
        }
    }

    public static void init(Context context) {
        new File(getMainDirectory(context), "svd").mkdirs();
        picDir(context);
        thumbnailDir(context);
    }

    public static String getMainDirectory(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File main = new File(root, "main");
        main.mkdirs();
        return main.getAbsolutePath();
    }

    public static String picDir(Context context) {
        return getAppCacheDir(context, "pic");
    }

    public static String thumbnailDir(Context context) {
        return getAppCacheDir(context, "thumbnail");
    }

    /**
     * The folder (ending in a separator) under the external cache, created if missing; null if
     * it cannot be made.
     */
    public static String getAppCacheDir(Context context, String folderName) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, folderName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            JMLog.w("create dir err: " + dir);
            return null;
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The extension in lower case, without the dot ("jpg", "mp4", "gif"), or "" without one.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    public static void delete(String path) {
        deleteFile(path);
    }

    public static void delete(File file) {
        delete(file, null);
    }

    /**
     * Deletes a file or a folder with all it holds, except what the checker retains (and the
     * folders that hold it).
     */
    public static void delete(File file, Checker checker) {
        if (file == null || !file.exists() || (checker != null && checker.needRetain(file))) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, checker);
            }
        }
        file.delete();
    }

    public static void copy(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        } catch (IOException e) {
            JMLog.e("copy err: " + e.getMessage());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Writes the list file of FFmpeg's concat demuxer: one "file 'path'" line per file.
     */
    public static void createListFile(String listPath, List<String> files) {
        try (PrintWriter writer = new PrintWriter(listPath, "UTF-8")) {
            for (String file : files) {
                writer.println("file '" + file + "'");
            }
        } catch (IOException e) {
            JMLog.e("list file err: " + e.getMessage());
        }
    }

    public static String readAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            JMLog.e("read assets err: " + e.getMessage());
            return null;
        }
    }
}
