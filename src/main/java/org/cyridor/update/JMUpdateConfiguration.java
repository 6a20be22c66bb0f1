/*
 * Holds process-wide update settings in one lazily created instance. Callers chain the public
 * setters to supply the account, device, channel, provider authority and app name values, and the
 * update service reads them to build its request. Later the service stores the parsed update data
 * here and sets canUpdate. A listener is told about an available update whichever order these
 * happen in, because both setUpdatableListener and setCanUpdate call canUpdate() when the flag is
 * already true.
 */
package org.cyridor.update;

import android.text.TextUtils;

import java.util.HashMap;

import org.cyridor.commonlibrary.JMCLLog;

public final class JMUpdateConfiguration {
    public String imei;
    public String accountID;
    public String channelKey;
    public String providerAuthorities;
    public String apkName;
    /**
     * The field is volatile so a thread that sees a non-null reference also sees a fully
     * constructed object under the double-checked locking in getInstance.
     */
    private static volatile JMUpdateConfiguration instance;
    private UpdatableListener updatableListener;
    private boolean canUpdate = false;
    private HashMap<String, String> hashmap;

    private JMUpdateConfiguration() {
    }

    public static JMUpdateConfiguration getInstance() {
        if (instance == null) {
            synchronized (JMUpdateConfiguration.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new JMUpdateConfiguration();
                }
            }
        }
        return instance;
    }

    /**
     * Each chained setter keeps the previous value when given null or an empty string, logging an
     * error instead. It returns the singleton, which is the only instance because the constructor
     * is private.
     */
    public JMUpdateConfiguration accountID(String accountID) {
        if (TextUtils.isEmpty(accountID)) {
            JMCLLog.e("accountID 不可为空");
            return instance;
        }
        this.accountID = accountID;
        return instance;
    }

    public JMUpdateConfiguration imei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            JMCLLog.e("imei 不可为空");
            return instance;
        }
        this.imei = imei;
        return instance;
    }

    public JMUpdateConfiguration channelKey(String channelKey) {
        if (TextUtils.isEmpty(channelKey)) {
            JMCLLog.e("渠道不可为空");
            return instance;
        }
        this.channelKey = channelKey;
        return instance;
    }

    public JMUpdateConfiguration providerAuthorities(String providerAuthorities) {
        if (TextUtils.isEmpty(providerAuthorities)) {
            JMCLLog.e("providerAuthorities 不可为空");
            return instance;
        }
        this.providerAuthorities = providerAuthorities;
        return instance;
    }

    public JMUpdateConfiguration apkName(String apkName) {
        if (TextUtils.isEmpty(apkName)) {
            JMCLLog.e("apkName 不可为空");
            return instance;
        }
        this.apkName = apkName;
        return instance;
    }

    /**
     * Firing at once when an update was already found means a caller that registers late still
     * gets the notice.
     */
    void setUpdatableListener(UpdatableListener updatableListener) {
        this.updatableListener = updatableListener;
        if (this.canUpdate) {
            if (updatableListener != null) {
                this.updatableListener.canUpdate();
            }
        }
    }

    boolean isCanUpdate() {
        return canUpdate;
    }

    /**
     * Setting the flag to false only records it; the listener is called only on a true value.
     */
    void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
        if (this.canUpdate) {
            if (updatableListener != null) {
                this.updatableListener.canUpdate();
            }
        }
    }

    HashMap<String, String> getHashmap() {
        return hashmap;
    }

    void setHashmap(HashMap<String, String> hashmap) {
        this.hashmap = hashmap;
    }

    interface UpdatableListener {
        void canUpdate();
    }
}
