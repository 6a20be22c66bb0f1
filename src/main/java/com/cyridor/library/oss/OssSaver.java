/*
 * Uploads local files and bitmaps to one object storage bucket with a blocking multipart form POST
 * of the object key and the file bytes. It returns the bucket address plus the key on success, or
 * null on any failure. Keys come from ObjectNameBuilder, from a caller's key, or from a folder
 * plus a generated unique name, and every public upload goes through upload. init builds the
 * shared OkHttpClient, and upload calls init with the application instance when no client exists
 * yet. syncBitmap first writes a temporary JPEG, then uploads it and deletes it.
 */
package com.cyridor.library.oss;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cyridor.commonlibrary.net.HttpsUtils;

/**
 * Blocking uploads of local files to the object storage bucket (a form POST of the object's key
 * and bytes to the bucket); each hands back the stored object's address, or null when the upload
 * fails. Call from a worker thread.
 */
public final class OssSaver {

    /** The bucket the app's media live in. */
    public static final String BUCKET_URL = "https://app-update.oss-cn-hangzhou.aliyuncs.com";

    private static final OssSaver INSTANCE = new OssSaver();

    /**
     * Built on the first init and reused by every upload.
     */
    private OkHttpClient client;
    /**
     * Read only by syncBitmap, to find the cache folder.
     */
    private Context context;

    /**
     * The object's key: a media folder (image, video or voice, else by the file's type), the day
     * (unless onePartPath) and a unique name with the file's extension.
     */
    public static class ObjectNameBuilder {
        /**
         * When null, build picks the folder from the file's extension.
         */
        private String folder;
        private boolean onePart;
        private String filePath;

        public ObjectNameBuilder image() {
            folder = "image";
            return this;
        }

        public ObjectNameBuilder video() {
            folder = "video";
            return this;
        }

        public ObjectNameBuilder vioce() {
            folder = "voice";
            return this;
        }

        public ObjectNameBuilder onePartPath() {
            onePart = true;
            return this;
        }

        public ObjectNameBuilder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public String getFilePath() {
            return filePath;
        }

        /**
         * Each call draws a new UUID, so two builds give two different keys. For a path ending in
         * .mp3 with no folder chosen, the key is voice/<yyyyMMdd>/<32 hex chars>.mp3; onePartPath
         * leaves out the day part.
         */
        public String build() {
            String dir = folder != null ? folder : folderOf(filePath);
            if (!onePart) {
                dir += "/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            }
            return dir + "/" + uniqueName(filePath);
        }
    }

    public static OssSaver getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Keeps the application context when there is one; later calls replace the context but
        // keep the first client.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager())
                    .build();
        }
    }

    private static String folderOf(String path) {
        // Anything outside the audio and video lists, an unknown extension included, is filed
        // under image.
        switch (FileUtils.getFileType(path)) {
            case "amr":
            case "aac":
            case "mp3":
            case "wav":
            case "m4a":
                return "voice";
            case "mp4":
            case "3gp":
            case "mov":
                return "video";
            default:
                return "image";
        }
    }

    private static String uniqueName(String path) {
        String type = FileUtils.getFileType(path);
        // A UUID without its dashes is 32 hex characters; the extension is appended only when the
        // file has one.
        return UUID.randomUUID().toString().replace("-", "") + (type.isEmpty() ? "" : "." + type);
    }

    private static String withExtension(String key, String path) {
        String type = FileUtils.getFileType(path);
        // For key avatar/1 and a.png this gives avatar/1.png; a file with no extension leaves the
        // key as it is.
        return type.isEmpty() ? key : key + "." + type;
    }

    private static String inDir(String dir, String path) {
        // Slashes at both ends are removed, so /chat/img/ becomes chat/img/<unique name>; a null,
        // empty or slashes-only dir falls back to the folder chosen by extension.
        String base = dir == null ? "" : dir.replaceAll("^/+|/+$", "");
        return (base.isEmpty() ? folderOf(path) : base) + "/" + uniqueName(path);
    }

    /**
     * Uploads the file under key; the stored object's address, or null.
     */
    public String upload(String localPath, String key) {
        // Only an existing regular file goes on; a missing path, a folder or a null key returns
        // null before any request.
        if (localPath == null || key == null || !new File(localPath).isFile()) {
            JMLog.e("oss: no file " + localPath);
            return null;
        }
        if (client == null) {
            init(org.cyridor.hello.MtApplication.getInstance());
        }
        // Leading slashes are removed, so /a/b.jpg is stored as a/b.jpg and the returned address
        // has a single slash after the host.
        String objectKey = key.replaceAll("^/+", "");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", objectKey)
                .addFormDataPart("file", new File(localPath).getName(),
                        RequestBody.create(new File(localPath), MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder().url(BUCKET_URL + "/").post(body).build();
        // try-with-resources closes the response; a non-success status and an IOException both end
        // in null after a log line.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                JMLog.e("oss: " + objectKey + " -> " + response.code());
                return null;
            }
            // The address is composed from the bucket and the key, not read from the response.
            return BUCKET_URL + "/" + objectKey;
        } catch (IOException e) {
            JMLog.e("oss: " + objectKey + " " + e.getMessage());
            return null;
        }
    }

    public String sync(String localPath) {
        // No folder is set, so the folder follows the extension and the day part is included.
        return upload(localPath, new ObjectNameBuilder().filePath(localPath).build());
    }

    public String sync(ObjectNameBuilder builder) {
        return upload(builder.getFilePath(), builder.build());
    }

    public String syncBitmap(Bitmap bitmap) {
        // The temporary file is named by the current time in milliseconds and compressed as JPEG
        // at quality 90.
        File file = new File(FileUtils.getAppCacheDir(context != null ? context : org.cyridor.hello.MtApplication.getInstance(), "oss"),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            JMLog.e("oss: bitmap " + e.getMessage());
            return null;
        }
        try {
            return sync(new ObjectNameBuilder().image().filePath(file.getAbsolutePath()));
        } finally {
            file.delete();
        }
    }

    /**
     * An image under the given key; with addExtension the file's extension is added to it.
     */
    public String syncImageWithKey(String localPath, String key, boolean addExtension) {
        return upload(localPath, addExtension ? withExtension(key, localPath) : key);
    }

    /** A video under the given key. */
    public String syncVideoWithKey(String localPath, String key) {
        return upload(localPath, key);
    }

    /** An image with a unique name in the folder dir. */
    public String syncImageNew(String localPath, String dir) {
        // This method and the three below all build the key with inDir, so the method chosen
        // doesn't change the folder; only dir, or without it the extension, does.
        return upload(localPath, inDir(dir, localPath));
    }

    public String syncVideoWithDir(String localPath, String dir) {
        return upload(localPath, inDir(dir, localPath));
    }

    public String syncVideo(String localPath, String dir) {
        return upload(localPath, inDir(dir, localPath));
    }

    public String syncVoice(String localPath, String dir) {
        return upload(localPath, inDir(dir, localPath));
    }
}
