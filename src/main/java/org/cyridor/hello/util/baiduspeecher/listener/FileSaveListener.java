/*
 * Writes the sound of each utterance to a file while the speech engine synthesizes it. The
 * callbacks share one open stream, so only one utterance is written at a time: onSynthesizeStart
 * opens it, onSynthesizeDataArrived appends to it, and onSynthesizeFinish or onError closes it
 * through closeFile. Only a finished file is kept; a partial one is deleted. The end of speaking
 * and any failure are posted to the main handler for the one static complete listener.
 */
package org.cyridor.hello.util.baiduspeecher.listener;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cyridor.hello.MtApplication;

/**
 * Saves each synthesized utterance as destDir + utteranceId + ".pcm" and marks it in the "voice"
 * preferences (utteranceId = "1"), so BaiduSpeecherUtil can play it again without synthesizing.
 * The end or failure of speaking goes to the complete listener on the main handler's thread.
 */
public class FileSaveListener implements SpeechSynthesizerListener {
    /**
     * Static, so the one listener set through setCompleteListener serves every instance; while it
     * is null, nobody is told.
     */
    private static CompleteListener completeListener;

    private final Handler mainHandler;
    private final String destDir;
    /**
     * The stream and file of the utterance being written. Both are null between utterances, when
     * destDir is null, or when opening failed.
     */
    private FileOutputStream out;
    private File file;

    public FileSaveListener(Handler mainHandler, String destDir) {
        this.mainHandler = mainHandler;
        this.destDir = destDir;
    }

    public static void setCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        // If a new start arrives before the previous utterance finished, the unfinished file is
        // dropped, so old bytes never mix into the new file.
        closeFile(false);
        // With no destination directory nothing is saved, and the data callbacks do nothing
        // because out stays null.
        if (destDir == null) {
            return;
        }
        try {
            // No separator is added, so destDir must already end with one; for example
            // "/sdcard/tts/" and id "12" give "/sdcard/tts/12.pcm".
            file = new File(destDir + utteranceId + ".pcm");
            out = new FileOutputStream(file);
        } catch (IOException e) {
            JMLog.e("tts file: " + e.getMessage());
            // out stays null here, so later data is ignored and closeFile returns false at finish.
            file = null;
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] pcm, int progress) {
        if (out == null) {
            return;
        }
        try {
            out.write(pcm);
        } catch (IOException e) {
            JMLog.e("tts file: " + e.getMessage());
            // A failed write deletes the partial file and sets out to null, so the rest of the
            // utterance is skipped and finish marks nothing.
            closeFile(false);
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        // An utterance is marked only when its file was open and closed cleanly after a full
        // synthesis. Without an open file (no destDir, failed open or failed write) the preference
        // is left alone.
        if (closeFile(true)) {
            MtApplication.getInstance().getSharedPreferences("voice", Context.MODE_PRIVATE).edit().putString(utteranceId, "1").apply();
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        // Posted so the listener runs on the handler's thread rather than on the thread the engine
        // calls back on; the listener is read when the post runs.
        mainHandler.post(() -> {
            if (completeListener != null) {
                completeListener.onComplete(utteranceId);
            }
        });
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        JMLog.e("tts error " + error.code + " " + error.description);
        // A partly written file is deleted before the failure is reported.
        closeFile(false);
        mainHandler.post(() -> {
            if (completeListener != null) {
                completeListener.onError(utteranceId);
            }
        });
    }

    /** Closes the file being written; an unfinished one is deleted. True when a file was kept. */
    private boolean closeFile(boolean finished) {
        if (out == null) {
            return false;
        }
        // A close that throws turns even a finished file into a deleted one, so an utterance is
        // marked only when its file closed without error.
        boolean kept = finished;
        try {
            out.close();
        } catch (IOException e) {
            kept = false;
        }
        if (!kept) {
            file.delete();
        }
        out = null;
        file = null;
        return kept;
    }
}
