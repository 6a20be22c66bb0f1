/*
 * Wraps each call to the remote services. Each method takes a signed header from HeaderGen for its
 * fixed interface number, puts its parameters in a map, serializes the map to JSON with GsonUtils
 * and posts it through CommonClient, returning that result directly. Passwords are never sent as
 * typed: password hashes them first, and those requests add ciphertext "1". checkVerifyCodeLogin,
 * registerUser and wxBindMobileRegister also send the channel key as source. getWeixinUserInfo
 * differs: it does a plain GET of a caller-built URL with no header.
 */
package org.cyridor.oauth.net;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.sign.DigestUtils;
import org.cyridor.commonlibrary.sign.SignUtils;

public class NetWrapper {
    /**
     * 函数名:登录  pw sha1 MD5 crc32
     */
    public static JsonUtils.Result checkLogin(String account, String pw) {
        // The number must be one that HeaderGen.gen handles, otherwise the header map is null.
        final int interfaceNum = 44;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("username", account);
        body.put("password", password(pw));
        body.put("ciphertext", "1");
        return CommonClient.postRequest("https://oauth.vendor.example/api/checkLogin", header, GsonUtils.gsonString(body), interfaceNum);
    }

    private static String password(String pw) {
        // The hex digest from SHA1 is joined with the CRC32 in decimal, e.g. hex digits followed
        // by up to ten decimal digits, and that whole string is hashed again and hex-encoded.
        return MD5(SHA1(pw) + CRC32(pw));
    }

    private static String SHA1 (String s){
        byte[] dataSha1 = DigestUtils.sha(s);
        return new String(SignUtils.encodeHex(dataSha1));
    }

    private static String MD5 (String s){
        // The null branch is never taken from password, since string concatenation always yields a
        // non-null string.
        byte[] digest = DigestUtils.md5(s == null ? null : s.getBytes(Charset.forName("UTF-8")));
        return new String(SignUtils.encodeHex(digest));
    }

    private static String CRC32(String s) {
        CRC32 crc32 = new CRC32();
        // getBytes() uses the default charset, which is UTF-8 on Android; a null pw throws
        // NullPointerException here.
        crc32.update(s.getBytes());
        // getValue is the unsigned 32-bit checksum held in a long, so the text ranges from "0" to
        // "4294967295" with no sign and no padding.
        return crc32.getValue() + "";
    }

    /**
     * 函数名:动态密码获取
     */
    public static JsonUtils.Result getDynamicPwd(String account) {
        final int interfaceNum = 45;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", account);
        return CommonClient.postRequest("https://oauth.vendor.example/api/getDynamicPwd", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名:重设密码验证码
     */
    public static JsonUtils.Result resetPwdVerifyCode(String account) {
        final int interfaceNum = 46;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", account);
        return CommonClient.postRequest("https://oauth.vendor.example/api/resetPwdVerifyCode", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名:重置密码 pw sha1 MD5 crc32
     */
    public static JsonUtils.Result updateUserPwd(String account, String newPassword, String rePassword, String verifyCode) {
        final int interfaceNum = 47;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", account);
        body.put("password", password(newPassword));
        // Both entries are hashed separately; equal inputs give equal hashes, so the two can still
        // be compared after hashing.
        body.put("rePassword", password(rePassword));
        body.put("verifyCode", verifyCode);
        body.put("ciphertext", "1");
        return CommonClient.postRequest("https://oauth.vendor.example/api/updateUserPwd", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名:验证码登录
     */
    public static JsonUtils.Result checkVerifyCodeLogin(String account, String verifyCode) {
        final int interfaceNum = 49;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", account);
        body.put("verifyCode", verifyCode);
        // The source is "k-" followed by the configured app key.
        body.put("source", HeaderGen.getChannelKey());
        return CommonClient.postRequest("https://oauth.vendor.example/api/checkVerifyCodeLogin", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名:获取注册验证码
     */
    public static JsonUtils.Result getRegisterVerifyCode(String account) {
        final int interfaceNum = 50;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", account);
        return CommonClient.postRequest("https://oauth.vendor.example/api/getRegisterVerifyCode", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名: 用户注册 pw sha1 MD5 crc32
     */
    public static JsonUtils.Result registerUser(String account, String pw, String verifyCode) {
        final int interfaceNum = 51;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("username", account);
        body.put("password", password(pw));
        body.put("verifyCode", verifyCode);
        body.put("ciphertext", "1");
        body.put("source", HeaderGen.getChannelKey());
        return CommonClient.postRequest("https://oauth.vendor.example/api/registerUser", header, GsonUtils.gsonString(body), interfaceNum);
    }


    /**
     * 函数名:微信登录检查手机号
     */
    public static JsonUtils.Result wxCheckMoblie(String wxOpenId) {
        final int interfaceNum = 56;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, String> body = new HashMap<>();
        body.put("account", wxOpenId);
        // This is the same account type value that wxBindMobileRegister sends, with the openId as
        // the account.
        body.put("accountType","5");
        return CommonClient.postRequest("https://oauth.vendor.example/api/wxCheckMoblie", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名:获取平台配置信息
     */
    public static JsonUtils.Result getParameterValue(String key) {
        final int interfaceNum = 67;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("key", key);
        // This call goes to a different host from the other calls but uses the same signed header
        // scheme.
        return CommonClient.postRequest("https://car.vendor.example/api/p/system/getParameterValue", header, GsonUtils.gsonString(body), interfaceNum);
    }

    /**
     * 函数名:获取微信用户信息
     */
    public static String getWeixinUserInfo(String url) {
        // No header and no signature are added, and the raw response text is returned instead of a
        // parsed Result.
        return CommonClient.rawGetRequest(url);
    }

    /**
     * 函数名:微信验证手机号，绑定并注册
     */
    public static JsonUtils.Result wxBindMobileRegister(String wxOpenId,
                                                        String mobile,
                                                        String verifyCode,
                                                        String nickName,
                                                        String sex,
                                                        String headPic,
                                                        String unionId,
                                                        String accessToken,
                                                        String refreshToken,
                                                        String accessTokenExpiration) {
        // All ten values go into the body as given, alongside the same accountType and source used
        // by the other WeChat and registration calls.
        final int interfaceNum = 57;
        Map<String, String> header = HeaderGen.gen(interfaceNum);
        Map<String, Object> body = new HashMap<>();
        body.put("account", wxOpenId);
        body.put("accountType", "5");
        body.put("mobile", mobile);
        body.put("verifyCode", verifyCode);
        body.put("nickname", nickName);
        body.put("sex", sex);
        body.put("headPic", headPic);
        body.put("unionid", unionId);
        body.put("accessToken", accessToken);
        body.put("refreshToken", refreshToken);
        body.put("accessTokenExpiration", accessTokenExpiration);
        body.put("source", HeaderGen.getChannelKey());
        return CommonClient.postRequest("https://oauth.vendor.example/api/wxBindMobileRegister", header, GsonUtils.gsonString(body), interfaceNum);
    }

}
