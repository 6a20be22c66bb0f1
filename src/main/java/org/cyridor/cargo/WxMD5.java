package org.cyridor.cargo;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.cyridor.commonlibrary.sign.DigestUtils;
import org.cyridor.commonlibrary.sign.SignUtils;

/**
 * The sign of a WeChat Pay app payment (PayReq.sign): MD5 of the fields in ASCII order of their
 * names, then "&amp;key=" and the merchant key, in upper-case hex.
 */
public class WxMD5 {

    public static String signNum(String appId, String partnerId, String prepayId, String packageValue,
                                 String nonceStr, String timeStamp, String key) {
        String text = "appid=" + appId
                + "&noncestr=" + nonceStr
                + "&package=" + packageValue
                + "&partnerid=" + partnerId
                + "&prepayid=" + prepayId
                + "&timestamp=" + timeStamp
                + "&key=" + key;
        return new String(SignUtils.encodeHex(DigestUtils.md5(text.getBytes(StandardCharsets.UTF_8))))
                .toUpperCase(Locale.ROOT);
    }
}
