/*
 * Process-wide wrapper around a MySyntherizer text-to-speech engine. initialTts builds the engine
 * once in online mode with fixed voice parameters. speak either replays a cached PCM file through
 * GetPcm or asks the engine to synthesize. pause, resume, setVolume and release only reach the
 * engine while hasInited is true. isHave records which player the last speak chose, so stopSpeak
 * stops the matching one.
 */
package org.cyridor.hello.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.util.baiduspeecher.contrlo.InitConfig;
import org.cyridor.hello.util.baiduspeecher.contrlo.MySyntherizer;
import org.cyridor.hello.util.baiduspeecher.listener.CompleteListener;
import org.cyridor.hello.util.baiduspeecher.listener.FileSaveListener;
import org.cyridor.hello.util.baiduspeecher.util.GetPcm;
import org.cyridor.hello.util.baiduspeecher.util.OfflineResource;

public class BaiduSpeecherUtil {
    private static final String TAG = "MessageListener";
    private MySyntherizer synthesizer; // 合成器

    private Handler mainHandler; // 自定义的，主UI线程的handler

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot each create their
     * own instance.
     */
    private static BaiduSpeecherUtil INSTANCE;
    /**
     * Set at the end of initialTts and cleared by release, so initialTts can build a fresh engine
     * after a release.
     */
    private boolean hasInited = false;
    private String offlineVoice = "M";
    /**
     * Chooses the player that stopSpeak stops. speak sets it true when the preference marks the
     * text as cached, even if the file is then missing and the engine is used, and false
     * otherwise. It starts as true.
     */
    private boolean isHave = true;

    public static synchronized BaiduSpeecherUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BaiduSpeecherUtil();
        }
        return INSTANCE;
    }

    public MySyntherizer getSynthesizer() {
        return synthesizer;
    }

    /**
     * Calls the engine without checking hasInited, so before initialTts the synthesizer is null
     * and this throws NullPointerException.
     */
    public int getState() {
        return synthesizer.getState();
    }

    /**
     * 初始化引擎，需要的参数均在InitConfig类里
     */
    public void initialTts() {//初始化语音模块
        if (hasInited) {
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so initialTts must run on
        // a thread that has one, such as the main thread. Messages posted here go to handle.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }

        };
        String cacheDir = FileUtils.getAppCacheDir(MtApplication.getInstance().getApplicationContext(),
                "baiduTTS");
        LoggerProxy.printable(false); // 关闭SDK日志打印
        // The listener and speak both get their directory from FileUtils.getAppCacheDir with
        // "baiduTTS", so they name files under the same folder.
        FileSaveListener listener = new FileSaveListener(mainHandler, cacheDir);
        Map<String, String> params = getParams();

        // appId appKey secretKey
        InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_API_KEY",
                "YOUR_SECRET_KEY", TtsMode.ONLINE, params, listener);

        synthesizer = new MySyntherizer(MtApplication.getInstance(), initConfig, mainHandler);

        hasInited = true;
    }

    /**
     * Receives every message posted to mainHandler; it reads msg.what but takes no action on it.
     */
    protected void handle(Message msg) {
        int what = msg.what;
    }


    /**
     * 合成的参数
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 在线发音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9"); // 音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 语调
        return params;
    }

    /**
     * @param vocalizerLanguage 发音人类型
     * @return OfflineResource，复制资源失败时为 null
     */
    private OfflineResource createOfflineResource(String vocalizerLanguage) {
        // Returns null after logging when OfflineResource throws IOException, so any caller must
        // check for null.
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(vocalizerLanguage);
        } catch (IOException e) {
            e.printStackTrace();
            JMLog.d(TAG + "[error]:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }

    /**
     * Returns -1 when not initialised, and otherwise the engine's code. When a cached PCM file is
     * played, result is never assigned, so the method also returns -1. With isSafe, the text
     * itself is the cache key: text "hi" looks up preference "aahi" in the "voice" file, and, if
     * that is "1", the file cacheDir + "aahi.pcm".
     */
    public int speak(String text, boolean isSafe, String uuid) {
        int result = -1;
        if (!hasInited) {
            JMLog.e(TAG + " tts doesn't init");
            return result;
        }
        if (isSafe) {
            SharedPreferences preferences = MtApplication.getInstance().getSharedPreferences("voice", Context.MODE_PRIVATE);
            String s = preferences.getString("aa" + text, "0");

            if (s.equals("1")) {
                JMLog.d(TAG + " 语音文件已存在");
                isHave = true;
                String cacheDir = FileUtils.getAppCacheDir(MtApplication.getInstance(), "baiduTTS");
                String filename = null;
                if (!StringUtils.isEmpty(cacheDir)) {
                    // cacheDir and the name are joined with no separator, so the result lies
                    // inside the directory only if getAppCacheDir returns a path ending in a
                    // separator.
                    filename = cacheDir + "aa" + text + ".pcm";
                }
                if (filename != null && this.fileIsExists(filename)) {
                    GetPcm.getInstance().startPlayPCM(filename);
                } else {
                    // The preference says the text is cached but the file is not there, so the
                    // text is synthesized again under the same "aa"+text id.
                    result = synthesizer.speak(text, "aa" + text);
                    checkResult(result, "speak");
                }
            } else {
                isHave = false;
                JMLog.d(TAG + " 语音文件不存在");
                result = synthesizer.speak(text, "aa" + text);
                checkResult(result, "speak");
            }

        } else {
            isHave = false;
            // Without isSafe, the caller's uuid becomes the utterance id and no cache is
            // consulted.
            result = this.synthesizer.speak(text, uuid);
            checkResult(result, "speak");
        }

        return result;
    }


    /**
     * Any exception while building or checking the File, such as one from a null path, is reported
     * as the file not existing.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }


    private void checkResult(int result, String method) {
        // 0 is the only code treated as success; any other code is logged, not thrown.
        if (result != 0) {
            JMLog.e(TAG + " error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    public void setVolume(int volume) {
        if (hasInited) {
            synthesizer.setStereoVolume(volume, volume);
        }
    }

    public void pause() {
        if (hasInited)
            synthesizer.pause();
    }

    public void resume() {
        if (hasInited)
            synthesizer.resume();
    }

    /**
     * The GetPcm branch runs even before initialTts; only the engine branch needs hasInited.
     */
    public void stopSpeak() {
        if (isHave) {
            GetPcm.getInstance().stopPlay();
        } else {
            if (hasInited)
                synthesizer.stop();
        }
    }

    /**
     * After this, speak returns -1 and the pass-through methods do nothing until initialTts runs
     * again.
     */
    public void release() {
        if (hasInited) {
            synthesizer.release();
            hasInited = false;
        }
    }

    /** 监听播放完成状态*/
    public void setCompleteListener(CompleteListener listener) {
        // The same listener is registered on both players, so completion is reported whether the
        // text was synthesized or replayed from a PCM file.
        FileSaveListener.setCompleteListener(listener);
        GetPcm.getInstance().setCompleteListener(listener);
    }


}
