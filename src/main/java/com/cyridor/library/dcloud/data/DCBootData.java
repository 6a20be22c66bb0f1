/*
 * Keeps boot and session values as static strings shared across the process, each starting empty:
 * device identifiers, account, volume, and access and refresh tokens with their expirations.
 * Accessors are protected, so only classes in this package and subclasses reach them. Every setter
 * stores its argument as given, null included, except setAccountID, which maps null to an empty
 * string.
 */
package com.cyridor.library.dcloud.data;

public class DCBootData {
    /**
    * mirrTalkID从服务器端获取
    */
    private static String MirrTalkID = "";
    private static String accountID = "";//用户账号
    /**
     * Kept as a string like the other fields; nothing here parses it as a number.
     */
    private static String audioVol = "";
    private static String imei = "";
    private static String imsi = "";
    private static String wifiMAC = "";
    private static String accessToken = "";//accessToken
    /**
     * Expiration times are plain strings; nothing here parses or compares them against the current
     * time.
     */
    private static String accessTokenExpiration = "";//accessToken过期时间
    private static String refreshToken = "";//refreshToken
    private static String refreshTokenExpiration = "";//refreshToken过期时间

    protected static String getMirrTalkID() {
        return MirrTalkID;
    }
    /**
     * Stores the argument unchanged, so a null ID makes getMirrTalkID return null.
     */
    protected static void setMirrTalkID(String mirrTalkID) {
        MirrTalkID = mirrTalkID;
    }
    protected static String getAccountID() {
        return accountID;
    }
    protected static boolean setAccountID(String aID) {
        // Null becomes "", so getAccountID never returns null; the method returns true in every
        // case, so its result carries no failure signal.
        accountID = null != aID ? aID : "";
        return true;
    }

    protected static String getAudioVol() {
        return audioVol;
    }

    protected static void setAudioVol(String audioVol) {
        DCBootData.audioVol = audioVol;
    }

    protected static String getImei() {
        return imei;
    }

    protected static void setImei(String imei) {
        DCBootData.imei = imei;
    }

    protected static String getImsi() {
        return imsi;
    }

    protected static void setImsi(String imsi) {
        DCBootData.imsi = imsi;
    }

    protected static String getWifiMAC() {
        return wifiMAC;
    }

    protected static void setWifiMAC(String wifiMAC) {
        DCBootData.wifiMAC = wifiMAC;
    }

    protected static String getAccessToken() {
        return accessToken;
    }

    protected static void setAccessToken(String accessToken) {
        DCBootData.accessToken = accessToken;
    }

    protected static String getAccessTokenExpiration() {
        return accessTokenExpiration;
    }

    protected static void setAccessTokenExpiration(String accessTokenExpiration) {
        DCBootData.accessTokenExpiration = accessTokenExpiration;
    }

    protected static String getRefreshToken() {
        return refreshToken;
    }

    protected static void setRefreshToken(String refreshToken) {
        DCBootData.refreshToken = refreshToken;
    }

    protected static String getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }

    protected static void setRefreshTokenExpiration(String refreshTokenExpiration) {
        DCBootData.refreshTokenExpiration = refreshTokenExpiration;
    }
}
