/*
 * Recovers a channel ID from an encrypted file on the device. getData reads the ciphertext from
 * /data/cyridor. decryptRsa recovers an AES key by RSA-decrypting a Base64 blob held in the code,
 * using a private key loaded from the app assets, and decryptAes applies that key to the file
 * contents. getChnnale parses the result as JSON and returns its "channelID", keeping "JM" when
 * decryption yields an empty result or the JSON cannot be parsed.
 */
package com.cyridor.library.yun.EncryptAndDecode;

import android.content.Context;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.FileInputStream;
import java.security.PrivateKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有配置
 */

public class Configuration {

    // 解密配置文件并读取渠道号，失败时返回默认值 "JM"
    public static String getChnnale(Context context) {
        String channnelId = "JM";
        JSONObject jsData = null;
        try {
            String data = getData();
            // The key is rebuilt on every call; it is null if loading the key file or the RSA step
            // threw.
            String aes = decryptRsa(context);
            String result = decryptAes(data, aes);
            if (!StringUtils.isEmpty(result)) {
                jsData = new JSONObject(result);
                // Only JSONException is caught here, so the cast expects channelID to hold a
                // string.
                channnelId = (String) jsData.get("channelID");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Mytag", "setChannelID: " + channnelId);
        return channnelId;
    }


    private static String decryptAes(String Json, String AesKey) {

        AESUtils aes = new AESUtils(AesKey);
        String result = aes.decrypt(Json);

        return result;
    }

    private static String decryptRsa(Context context) {
        PrivateKey privateKey = null;
        try {

            privateKey = RSAUtils.loadPrivateKey(context.getResources().getAssets().open("pkcs8_rsa_private_key.pem"));
            byte[] decodeAes = Base64Utils.decode("ZktDdPEM8chW15Vn9IaAbBc6pvTSF2V8m0IUAp3cMd830LSWssraQMmnrHyuIvT+Eu3ahlSUnPxdsPy7sF7gLeGNhSnuvjMDQAnER5G6OBrel83ckXPMNQ/exfyo/GD9ZW5OznNp2zdZD9bxRgRE6+W3mt4Fth8H93M2gZwMtU0=");
            byte[] aesDeBy = RSAUtils.decryptData(decodeAes, privateKey);

            // Decoded with the platform default charset, so the decrypted key bytes must be text
            // in that encoding.
            String aesDeStr = new String(aesDeBy);

            return aesDeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    private static String getData() {
        String data = "";
        File file = new File("/data/cyridor");
        // A directory at this path counts as missing, and the method returns an empty string
        // without opening anything.
        if (!(file.exists() && file.isFile())) {
            JMLog.e("no such file for decryption");
            return data;
        }
        try {
            FileInputStream in = new FileInputStream("/data/cyridor");
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            data = StringUtils.getString(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

}
