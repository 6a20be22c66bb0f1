package org.cyridor.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cyridor.commonlibrary.net.HttpsUtils;

/**
 * Downloads files over HTTP(S), one task per URL, resuming a paused or broken download with a
 * Range request. A file is written to "path.tmp" and renamed to its path when complete, so a file
 * at its path is always whole. Callbacks reach the task's listener on the main thread.
 */
public final class DownloaderManager {
    private static final String PREFS = "downloader_tasks";
    private static volatile DownloaderManager instance;

    private final DownloaderConfig config = new DownloaderConfig();
    private final Map<String, DownloaderWrapper> tasks = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    private DownloaderManager() {
        config.connectTimeout = 15;
        config.readTimeout = 30;
        config.retryTimes = 3;
        config.threadNum = 1;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager())
                .build();
    }

    public static DownloaderManager getInstance() {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                if (instance == null) {
                    instance = new DownloaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts (or resumes) downloading fileInfo after delayMillis; a task already running for the
     * same URL is left alone.
     */
    public void addTask(Context context, DownloaderEntity.FileInfo fileInfo, IDownloader listener, long delayMillis) {
        DownloaderWrapper running = tasks.get(fileInfo.url);
        if (running != null && !isStop(fileInfo.url)) {
            return;
        }
        prefs(context).edit().putString(fileInfo.url, fileInfo.path).apply();
        DownloaderWrapper wrapper = new DownloaderWrapper(fileInfo, listener);
        wrapper.entity.status = DownloaderEntity.Status.downloading;
        tasks.put(fileInfo.url, wrapper);
        mainHandler.postDelayed(() -> pool.execute(() -> download(wrapper)), delayMillis);
    }

    public boolean isComplete(Context context, String url) {
        String path = apkFilePath(context, url);
        return path != null && new File(path).isFile();
    }

    public String apkFilePath(Context context, String url) {
        DownloaderWrapper wrapper = tasks.get(url);
        return wrapper != null ? wrapper.entity.fileInfo.path : prefs(context).getString(url, null);
    }

    /** True when no download of url is running: never started, paused, failed or complete. */
    public boolean isStop(String url) {
        DownloaderWrapper wrapper = tasks.get(url);
        return wrapper == null || wrapper.paused || wrapper.entity.status != DownloaderEntity.Status.downloading;
    }

    /** Stops the running download of url; its part stays for a later addTask to resume. */
    public void pause(String url) {
        DownloaderWrapper wrapper = tasks.get(url);
        if (wrapper != null) {
            wrapper.paused = true;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void download(DownloaderWrapper wrapper) {
        DownloaderEntity.FileInfo info = wrapper.entity.fileInfo;
        post(() -> wrapper.listener.onDownloadStart(wrapper));
        File part = new File(info.path + ".tmp");
        for (int attempt = 0; attempt <= config.retryTimes && !wrapper.paused; attempt++) {
            try {
                if (!fetch(wrapper, part)) {
                    break;
                }
                if (wrapper.paused) {
                    wrapper.entity.status = DownloaderEntity.Status.pending;
                    return;
                }
                File file = new File(info.path);
                file.delete();
                if (part.renameTo(file)) {
                    wrapper.entity.status = DownloaderEntity.Status.complete;
                    post(() -> wrapper.listener.onDownloadComplete(wrapper));
                    return;
                }
                break;
            } catch (IOException e) {
                // retried from the part already written
            }
        }
        wrapper.entity.status = DownloaderEntity.Status.pending;
        if (!wrapper.paused) {
            post(() -> wrapper.listener.onDownloadFail(wrapper));
        }
    }

    /**
     * Appends the rest of the file to part. Returns false on an HTTP error, true when the body was
     * read to its end or the task was paused.
     */
    private boolean fetch(DownloaderWrapper wrapper, File part) throws IOException {
        long offset = part.isFile() ? part.length() : 0;
        Request request = new Request.Builder().url(wrapper.entity.fileInfo.url)
                .header("Range", "bytes=" + offset + "-").build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            if (response.code() != 206) {
                offset = 0; // the server sent the whole file
            }
            long total = offset + body.contentLength();
            wrapper.entity.threadInfo = new DownloaderEntity.ThreadInfo(0, total, offset);
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(part, "rw")) {
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                int len;
                while (!wrapper.paused && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    wrapper.entity.threadInfo.offset += len;
                    if (total > 0) {
                        float progress = (float) wrapper.entity.threadInfo.offset / total;
                        int percent = (int) (progress * 100);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(() -> wrapper.listener.downloadProgressUpdate(progress));
                        }
                    }
                }
            }
            return true;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
