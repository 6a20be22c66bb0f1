/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves).
 * The host itself, which runs mini-programs in a process of its own, is not rebuilt: this one
 * keeps its settings and callbacks, puts a wgt package into its run path in the app's files, and
 * opens a mini-program as a record (UniMP) of its id, its configuration and the events sent to it.
 * receiveEvent is the mini-program's side: it hands an event to the app's event callback.
 */
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    public interface MenuButtonClickCallBack {
        void onClick(String appid, String key);
    }

    public interface CapsuleCloseButtonClickCallBack {
        void onClick(String appid);
    }

    public interface UniMPOnCloseCallBack {
        void onClose(String appid);
    }

    public interface UniMPEventCallBack {
        void onUniMPEventReceive(String appid, String event, Object data, UniJSCallback callback);
    }

    /** An opened mini-program. */
    public class UniMP implements IUniMP {
        public final String appid;
        public final UniMPOpenConfiguration configuration;
        /** Events the app sent to it, by name, with their data. */
        public final Map<String, Object> events = new LinkedHashMap<>();
        private boolean running = true;

        UniMP(String appid, UniMPOpenConfiguration configuration) {
            this.appid = appid;
            this.configuration = configuration;
        }

        @Override
        public boolean sendUniMPEvent(String event, Object data) {
            if (!running) {
                return false;
            }
            events.put(event, data);
            return true;
        }

        @Override
        public void closeUniMP() {
            if (running) {
                running = false;
                if (closeCallBack != null) {
                    closeCallBack.onClose(appid);
                }
            }
        }

        @Override
        public boolean isRuning() {
            return running;
        }

        @Override
        public void showUniMP() {
        }
    }

    private Context context;
    private DCSDKInitConfig config;
    private MenuButtonClickCallBack menuCallBack;
    private CapsuleCloseButtonClickCallBack capsuleCloseCallBack;
    private UniMPOnCloseCallBack closeCallBack;
    private UniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return config != null;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    /** Puts the wgt package into the run path files/unimp/&lt;appid&gt;.wgt; the callback gets 1, or -1. */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        int code = 1;
        try {
            File dir = new File(context.getFilesDir(), "unimp");
            dir.mkdirs();
            Files.copy(new File(wgtPath).toPath(), new File(dir, appid + ".wgt").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            code = -1;
        }
        if (callBack != null) {
            callBack.onCallBack(code, null);
        }
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (!isInitialize()) {
            throw new IllegalStateException("uniMP SDK is not initialised");
        }
        return new UniMP(appid, configuration);
    }

    public void setDefMenuButtonClickCallBack(MenuButtonClickCallBack callBack) {
        menuCallBack = callBack;
    }

    public void setCapsuleCloseButtonClickCallBack(CapsuleCloseButtonClickCallBack callBack) {
        capsuleCloseCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(UniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(UniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** A running mini-program sends the app an event; callback carries the app's answer back. */
    public void receiveEvent(String appid, String event, Object data, UniJSCallback callback) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appid, event, data, callback);
        }
    }
}
