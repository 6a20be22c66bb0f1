/*
 * Sends the DC server's init-MirrTalk and login requests as a POST whose body holds the IMEI and
 * MirrTalk ID from DCBootConfig.
 */
package com.cyridor.library.dcloud.net.http;

import com.cyridor.library.dcloud.data.request.DCKeyValueList;
import com.cyridor.library.dcloud.param.DCBootConfig;
import com.cyridor.library.dcloud.param.DCParameterConfig;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.net.UrlConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * The DC server's requests, by the DC codes of UrlConstant, signed with the DC secret.
 */
public class DCNetWrapper {

    public static JsonUtils.Result syncStart(int code) {
        String url;
        if (code == UrlConstant.DC_TYPE_INITMIRRTALK) {
            url = UrlConstant.INITMIRRTALK;
        } else if (code == UrlConstant.DC_TYPE_LOGIN) {
            url = UrlConstant.LOGIN;
        } else {
            // Any other code gets an empty Result, and nothing is sent.
            return new JsonUtils.Result();
        }
        DCKeyValueList body = DCKeyValueList.newKeyValue()
                .add("imei", DCBootConfig.getImei())
                .add("mirrtalkID", DCBootConfig.getMirrTalkID());
        Map<String, String> header = new HashMap<>();
        // The timestamp is in whole seconds, milliseconds divided by 1000 and truncated.
        header.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The body map is copied into a HashMap of Object values for postRequest, which also gets
        // the code and the secret.
        return CommonClient.postRequest(url, header, new HashMap<String, Object>(body.getMap()), code,
                DCParameterConfig.SECRET);
    }
}
