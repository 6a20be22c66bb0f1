/*
 * Derives a password digest in three steps: it takes the hex SHA-1 of the input, appends the
 * input's CRC32 as a decimal number, and returns the hex MD5 of that combined string.
 */
package org.cyridor.hello.chat.utils;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import org.cyridor.commonlibrary.sign.DigestUtils;
import org.cyridor.commonlibrary.sign.SignUtils;

public class EncryptionUtils {


    public static String password(String pwd) {
        String s = pwd;
        String sha1 = SHA1(s);
        String crc = CRC32(s);
        String last = sha1 + crc;
        String md5 = MD5(last);
        return md5;
    }


    private static String SHA1(String decript) {
        return new String(SignUtils.encodeHex(DigestUtils.sha(decript)));
    }


    private static String MD5(String string) {
        return new String(SignUtils.encodeHex(DigestUtils.md5(string == null ? null : string.getBytes(StandardCharsets.UTF_8))));
    }

    private static String CRC32(String dataStr) {
        CRC32 crc32 = new CRC32();
        // getBytes() without a charset uses the platform default encoding, while the MD5 step
        // encodes as UTF-8.
        crc32.update(dataStr.getBytes());
        // The CRC is unsigned, from 0 to 4294967295, and is written in decimal without padding, so
        // its length varies.
        return crc32.getValue() + "";
    }

}
