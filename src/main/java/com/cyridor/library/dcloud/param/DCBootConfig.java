package com.cyridor.library.dcloud.param;

import android.content.Context;

import com.cyridor.library.dcloud.data.DCBootData;
import com.cyridor.library.profile.MtDeviceInfoUtil;

import org.cyridor.hello.MtApplication;

/**
 * The public face of DCBootData: the device-cloud boot values, kept across starts in the app's
 * preferences (the MirrTalk ID with the IMEI it was issued for).
 */
public class DCBootConfig extends DCBootData {

    private static final String KEY_MIRRTALK_ID = "dc_mirrtalk_id";
    private static final String KEY_IMEI = "dc_imei";

    public static String getMirrTalkID() {
        return DCBootData.getMirrTalkID();
    }

    public static void setMirrTalkID(String mirrTalkID) {
        DCBootData.setMirrTalkID(mirrTalkID);
    }

    public static String getImei() {
        return DCBootData.getImei();
    }

    public static boolean setAccountID(String accountID) {
        return DCBootData.setAccountID(accountID);
    }

    /** Loads the saved values into the fields. */
    public static void getDCBootConfig() {
        DCBootData.setMirrTalkID(MtApplication.get(KEY_MIRRTALK_ID, ""));
        DCBootData.setImei(MtApplication.get(KEY_IMEI, ""));
    }

    public static void saveDCBootConfig() {
        MtApplication.set(KEY_MIRRTALK_ID, getMirrTalkID());
        MtApplication.set(KEY_IMEI, getImei());
        DCParameterConfig.savePreviousSECRET();
    }

    /** Takes the device's own values, before a new MirrTalk ID is asked for. */
    public static void initSysConifg(Context context) {
        MtDeviceInfoUtil info = MtDeviceInfoUtil.getInstance();
        DCBootData.setImei(info.getImei());
        DCBootData.setImsi(info.getImsi());
        DCBootData.setWifiMAC(info.getWifiMacId());
    }
}
