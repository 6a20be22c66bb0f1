package org.cyridor.hello.chat.cache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The feed's video cache: a video that PreloadManager has fully downloaded plays from its file in
 * the app's cache folder, any other from its URL.
 */
public class ProxyVideoCacheManager {

    private static ProxyVideoCacheManager sProxy;
    private final File dir;

    private ProxyVideoCacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new ProxyVideoCacheManager(context);
        }
        return sProxy;
    }

    /** The cached file's URL once the video is cached, else url itself. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        return file != null && file.isFile() ? file.toURI().toString() : url;
    }

    /** Where the video of url is cached (null for an empty url). */
    File cacheFile(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static void clearAllCache(Context context) {
        File[] files = getProxy(context).dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
