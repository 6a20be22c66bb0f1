package com.cyridor.library.yun.net.oss;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.yun.net.data.MtMsgBody;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.net.UrlConstant;

/**
 * The queue of captured media (dashcam clips, photos, GIFs): each file is stored in the bucket, its
 * object key is put in the body, and the body is reported to the media server; then the finish
 * listener gets the file's path so the caller can drop its copy.
 */
public final class Sender {

    public interface FinishListener {
        void onOver(String filePath);
    }

    private static final Sender INSTANCE = new Sender();

    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private volatile FinishListener finishListener;

    public static Sender getInstance() {
        return INSTANCE;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void send(String filePath, MtMsgBody body) {
        queue.execute(() -> {
            if (store(filePath, body) && reported(body)) {
                over(filePath);
            }
        });
    }

    /** Stores every file (an image, or the voice of a picture) in the one body, then reports it. */
    public void multiSend(MtMsgBody body, String[] filePaths) {
        queue.execute(() -> {
            boolean stored = true;
            for (String path : filePaths) {
                stored &= path == null || store(path, body);
            }
            if (stored && reported(body)) {
                for (String path : filePaths) {
                    over(path);
                }
            }
        });
    }

    private boolean store(String filePath, MtMsgBody body) {
        OssSaver.ObjectNameBuilder name = new OssSaver.ObjectNameBuilder().filePath(filePath);
        String key = name.build();
        if (OssSaver.getInstance().upload(filePath, key) == null) {
            JMLog.e("send: upload failed " + filePath);
            return false;
        }
        body.setObjectKey(key);
        return true;
    }

    private static String urlOf(MtMsgBody body) {
        if (body instanceof MtMsgBody.Video) {
            return UrlConstant.URL_VIDEO;
        } else if (body instanceof MtMsgBody.Gif) {
            return UrlConstant.URL_GIF;
        } else if (body instanceof MtMsgBody.Voice) {
            return UrlConstant.URL_VOICE;
        }
        return UrlConstant.URL_PIC;
    }

    private boolean reported(MtMsgBody body) {
        JsonUtils.Result result = CommonClient.postRequest(urlOf(body), new HashMap<>(), GsonUtils.gsonString(body), 0);
        if (!"0".equals(result.code)) {
            JMLog.e("send: report failed " + result.code + " " + result.message);
            return false;
        }
        return true;
    }

    private void over(String filePath) {
        FinishListener listener = finishListener;
        if (listener != null && filePath != null) {
            listener.onOver(filePath);
        }
    }
}
