/*
 * Turns a press-and-hold on the button into a voice clip. ACTION_DOWN asks the permission hook and
 * then calls startRecording, which opens a MediaRecorder writing an AAC file under the cache's
 * voice folder and shows a counting dialog. ACTION_MOVE switches the cancel state by finger
 * height. ACTION_UP or ACTION_CANCEL calls finishRecording, which stops and releases the recorder,
 * dismisses the dialog, and then either deletes the file or hands its path and length to the
 * listener. A non-null recorder marks a recording in progress, and the move and finish paths check
 * it before doing anything.
 */
package org.cyridor.hello.imchat.chatdetail.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

import org.cyridor.hello.R;
import org.cyridor.hello.databinding.DialogRecordBinding;

/**
 * Hold to record a voice message, release to send it, slide up to cancel. A dialog shows the
 * seconds recorded; a clip shorter than a second is dropped.
 */
public class RecordButton extends AppCompatButton {

    /**
     * Asked on every press before recording starts. Returning false swallows the press, so nothing
     * is recorded and no dialog opens; with no hook set, recording starts without asking.
     */
    public interface PermissionHook {
        /** True when recording may start now. */
        boolean canRecord(RecordButton button);
    }

    public interface OnFinishedRecordListener {
        /**
         * time is whole seconds counted from the recorder's start, rounded down, and is at least 1
         * whenever this is called.
         */
        void onFinishedRecord(String audioPath, int time);
    }

    /**
     * Distance in pixels above the button's top edge; MotionEvent y is relative to the view, so a
     * release at y = -101 cancels while one at -100 sends.
     */
    private static final int CANCEL_DISTANCE = 100;

    private PermissionHook permissionHook;
    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    /**
     * Absolute path of the latest clip; set in startRecording, and deleted by finishRecording when
     * the clip is cancelled, fails or is too short.
     */
    private String file;
    /**
     * elapsedRealtime when recording began; the base that seconds() measures from.
     */
    private long startTime;
    /**
     * Whether a release now would cancel; changed only through setCanceling while a dialog is
     * bound.
     */
    private boolean canceling;
    private Dialog dialog;
    private DialogRecordBinding dialogBinding;
    /**
     * Refreshes the seconds shown in the dialog and re-posts itself every 1000 ms; removeCallbacks
     * plus clearing dialogBinding in finishRecording ends the loop.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (dialogBinding != null) {
                dialogBinding.rcAudioCount.setText(String.valueOf(seconds()));
                postDelayed(this, 1000);
            }
        }
    };

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPermissionHook(PermissionHook hook) {
        this.permissionHook = hook;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A refused press still returns true so the view keeps the gesture; the later MOVE
                // and UP find recorder null and do nothing.
                if (permissionHook != null && !permissionHook.canRecord(this)) {
                    return true;
                }
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Recomputed on every move, so sliding back below the threshold turns
                    // cancelling off again.
                    setCanceling(event.getY() < -CANCEL_DISTANCE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Reports the release as a click, so click listeners and accessibility services
                // see it; the override below only forwards to the superclass.
                performClick();
                finishRecording(canceling);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away from the view, for example by a scrolling parent, always
                // discards the clip.
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int seconds() {
        // Truncating division: 1999 ms gives 1 and 999 ms gives 0, which finishRecording treats as
        // too short.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void startRecording() {
        // Each clip gets a new file named by the wall-clock millisecond; mkdirs returning false
        // for an existing folder is harmless here.
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".aac").getAbsolutePath();
        recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder, output file and prepare in this order
        // before start; any failure releases it and leaves recorder null, so the rest of the
        // gesture is ignored.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return;
        }
        // Taken only after start succeeds, so setup time is not counted in the clip length.
        startTime = SystemClock.elapsedRealtime();
        setText(R.string.record_release_to_send);
        dialogBinding = DialogRecordBinding.inflate(LayoutInflater.from(getContext()));
        dialog = new Dialog(getContext());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        // Setting true first makes setCanceling(false) see a change, so it fills in the dialog's
        // initial text and image.
        canceling = true;
        setCanceling(false);
        post(ticker);
    }

    private void setCanceling(boolean cancel) {
        if (cancel != canceling && dialogBinding != null) {
            canceling = cancel;
            dialogBinding.rcAudioStateText.setText(cancel ? R.string.record_release_to_cancel : R.string.record_slide_up_to_cancel);
            dialogBinding.rcAudioStateImage.setImageResource(cancel ? R.drawable.ic_record_cancel : R.drawable.ic_record_voice);
        }
    }

    private void finishRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        // Length is read before stop so the time spent stopping is not counted.
        int time = seconds();
        boolean stopped;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as on
            // a very short press; that clip is then treated as failed.
            recorder.stop();
            stopped = true;
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Cleanup runs whether or not stop succeeded; dialogBinding is nulled before dismissing,
        // so any ticker run still queued returns without touching the dialog.
        recorder.release();
        recorder = null;
        removeCallbacks(ticker);
        dialogBinding = null;
        dialog.dismiss();
        dialog = null;
        setText(R.string.record_hold_to_talk);
        // The file is dropped when cancelled, when stop failed, or when under one second; the
        // listener hears only about kept clips.
        if (cancel || !stopped || time < 1) {
            new File(file).delete();
        } else if (finishedListener != null) {
            finishedListener.onFinishedRecord(file, time);
        }
    }
}
