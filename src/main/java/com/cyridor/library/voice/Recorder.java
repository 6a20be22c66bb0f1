/*
 * Records microphone audio to a file given by the caller, through a singleton that owns one
 * MediaRecorder and tracks its state in currStatus. startRecord configures AAC in ADTS with two
 * channels, 16 kbit/s and 8 kHz, then prepares and starts, and returns whether recording began.
 * recordOver releases the recorder and returns the path it wrote to. getDB reports the current
 * loudness in decibels, and getPrior ranks recording highest among the voice kinds.
 */
package com.cyridor.library.voice;

import android.media.MediaRecorder;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.PersistenceProfile;

import java.io.IOException;
import java.util.Random;

/**
 * desc: 录音操作封装
 */
public class Recorder extends BaseVoice {

    public interface OnRecordErrorListener {
        void onError();
        void onCameraCompat();
    }

    /**
     * BASE and INITIAL share the value 1; BASE is the state used after creation or reset.
     */
    private static final int ERROR = -1, RELEASE = 0, BASE = 1, INITIAL = 1, INITIALIZED = 2, DATA_SOURCE_CONFIGURED = 3, PREPARED = 4, RECORDING = 5;
    private static volatile Recorder instance;
    private int currStatus = RELEASE;
    private MediaRecorder mRecorder = null;
    private String currRecordingPath = "";
    private final Random mRandom = new Random();
    private Recorder(){}
    public static Recorder getInstance(){
        if(instance == null) {//防止重复生成实例
            synchronized (Recorder.class) {
                if(instance == null){
                    instance = new Recorder();
                }
            }
        }
        return instance;
    }

    public boolean startRecord(String path, final OnRecordErrorListener listener) {
        if (StringUtils.isEmpty(path)) {
            JMLog.e("record error : no file");
            return false;
        }
        // A released MediaRecorder cannot be reused, so the RELEASE state gets a new instance.
        if (mRecorder == null || currStatus == RELEASE) {
            mRecorder = new MediaRecorder();
            currStatus = BASE;
        }
        if (currStatus != BASE) {
            mRecorder.reset();
            currStatus = BASE;
        }
        currRecordingPath = path;
        // The setters follow MediaRecorder's required order: audio source, then output format,
        // then file and encoder settings, all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//MIC
        currStatus = INITIALIZED;
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setOutputFile(path);//输出文件的位置
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(2);//通道数
        mRecorder.setAudioEncodingBitRate(16000);//编码比特率
        mRecorder.setAudioSamplingRate(8000);//取样率
        currStatus = DATA_SOURCE_CONFIGURED;
        try {
            mRecorder.prepare();
            currStatus = PREPARED;
        } catch (IOException e) {
            JMLog.e("record voice prepare failed");
            if (listener != null) {
                listener.onError();
            }
            return false;
        }
        try {
            mRecorder.start();
        } catch (IllegalStateException e) {
            PersistenceProfile.getInstance().markAudio("single");
            if (listener != null) {
                listener.onCameraCompat();
            }
            return false;
        }
        currStatus = RECORDING;
        // The error listener is attached only after a successful start. It releases and nulls the
        // recorder so the next startRecord builds a new one.
        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                JMLog.i("record voice err");
                currStatus = ERROR;
                mRecorder.reset();
                currStatus = BASE;
                mRecorder.release();
                currStatus = RELEASE;
                mRecorder = null;
                if (listener != null) {
                    listener.onError();
                }
            }
        });
        return true;
    }

    /** True between a successful startRecord and the next recordOver or error. */
    public boolean isRecording() {
        return currStatus == RECORDING;
    }

    /**
     * Returns the path passed to the last startRecord, or null when there is no recorder or the
     * teardown throws.
     */
    public String recordOver() {
        JMLog.i("record over");
        if (mRecorder == null){
            return null;
        }
        try {
            mRecorder.reset();
            currStatus = BASE;
            mRecorder.release();
            currStatus = RELEASE;
            mRecorder = null;
            return currRecordingPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取录制的声音大小
     */
    public int getDB() {
        if (mRecorder != null) {
            double ratio = 0;
            try {
                // getMaxAmplitude gives the peak since the previous call. For example, 1000 gives
                // 20 * log10(1000) = 60 dB, and 1 or less gives 0.
                ratio = mRecorder.getMaxAmplitude() / 1.0d;
                double db = 0;// 分贝
                if (ratio > 1)
                    db = 20 * Math.log10(ratio);
                return (int) db;
            } catch (RuntimeException e) {
                JMLog.e("err : mRecorder.getMaxAmplitude() IllegalState");
                return 0;
            }
        }
        return mRandom.nextInt(150);
    }

    @Override
    public int getPrior() {
        return BaseVoice.RECORD;
    }
}
