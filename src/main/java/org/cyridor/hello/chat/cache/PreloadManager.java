/*
 * Prefetches each feed video into the cache file that ProxyVideoCacheManager names for its URL,
 * one Task per URL in insertion order. A Task submits itself to the network executor and streams
 * the body into a ".part" file, then renames it. getPlayUrl only sees the final name, so a partial
 * download is never played. Every method that touches the task map is synchronized on the single
 * instance. Pausing interrupts tasks behind the scroll position, and resuming restarts any task
 * that has not finished or been cached.
 */
package org.cyridor.hello.chat.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * Downloads the feed's videos ahead of playback into ProxyVideoCacheManager's cache. While the
 * feed scrolls (pausePreload) only the videos in the scroll direction keep loading; resumePreload
 * starts the others again.
 */
public class PreloadManager {

    /**
     * Built by the first getInstance call; the contexts passed to later calls are ignored.
     */
    private static PreloadManager sInstance;
    private final ProxyVideoCacheManager cache;
    /** url -> its position in the feed and its download. */
    private final Map<String, Task> tasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        cache = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    /**
     * An empty or already-known URL is skipped. A URL added again at another position keeps its
     * first position.
     */
    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty() || tasks.containsKey(url)) {
            return;
        }
        Task task = new Task(url, position);
        tasks.put(url, task);
        task.start();
    }

    public synchronized void removePreloadTask(String url) {
        // Removing a task also interrupts its running download.
        Task task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (Task task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }

    /** Stops the downloads behind the scroll direction (below position, or above when reversed). */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (Task task : tasks.values()) {
            // Example: at position 5 scrolling forward, tasks at 0–4 are cancelled and 5 onward go
            // on. Scrolling in reverse, tasks at 6 onward are cancelled instead.
            if (isReverseScroll ? task.position > position : task.position < position) {
                task.cancel();
            }
        }
    }

    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        // Every task is offered a restart, and start itself skips those that are still running or
        // already cached.
        for (Task task : tasks.values()) {
            task.start();
        }
    }

    /** The cached video when it is complete, else the URL itself. */
    public String getPlayUrl(String url) {
        return cache.getProxyUrl(url);
    }

    private class Task implements Runnable {
        final String url;
        final int position;
        Future<?> future;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            File file = cache.cacheFile(url);
            // Starts only when no earlier run is pending and the final file does not exist yet. A
            // null cache file, for an empty URL or when MD5 is unavailable, never starts.
            if ((future == null || future.isDone()) && file != null && !file.isFile()) {
                future = AppExecutors.getInstance().networkIO().submit(this);
            }
        }

        void cancel() {
            if (future != null) {
                // cancel(true) interrupts the worker thread, and run checks that flag between
                // buffers.
                future.cancel(true);
                future = null;
            }
        }

        @Override
        public void run() {
            File file = cache.cacheFile(url);
            // Bytes go to a ".part" sibling, so the cache file appears only after a complete
            // download.
            File part = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8 KiB at a time until read returns -1, stopping early if the task was
                    // cancelled.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                // Runs after the streams are closed and the connection is disconnected, so the
                // renamed file is complete.
                part.renameTo(file);
            } catch (Exception e) {
                // Any failure deletes the partial file. The task stays in the map, so a later
                // resumePreload can retry it.
                part.delete();
            }
        }
    }
}
