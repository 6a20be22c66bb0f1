package com.cyridor.library.dcloud.param;

import com.cyridor.library.dcloud.data.DCBootData;
import com.cyridor.library.dcloud.data.response.DCRspLogin;

import org.cyridor.hello.MtApplication;

/**
 * The DC requests' secret and the login answer. The secret that a saved boot config was made
 * under is kept with it, so that a config of another secret is asked for anew.
 */
public class DCParameterConfig extends DCBootData {
    /** The secret the DC requests are signed with. */
    public static final String SECRET = "DC_SECRET_PLACEHOLDER";
    private static final String KEY_SECRET = "dc_secret";
    private static DCRspLogin dcRspLogin;

    public static void setDcRspLogin(DCRspLogin rspLogin) {
        dcRspLogin = rspLogin;
        DCBootData.setAccessToken(rspLogin.getAccessToken());
        DCBootData.setAccessTokenExpiration(rspLogin.getAccessTokenExpiration());
        DCBootData.setRefreshToken(rspLogin.getRefreshToken());
        DCBootData.setRefreshTokenExpiration(rspLogin.getRefreshTokenExpiration());
    }

    public static String getPreviousSECRET() {
        return MtApplication.get(KEY_SECRET, "");
    }

    /** Called when the boot config is saved: it was made under the current secret. */
    static void savePreviousSECRET() {
        MtApplication.set(KEY_SECRET, SECRET);
    }
}
