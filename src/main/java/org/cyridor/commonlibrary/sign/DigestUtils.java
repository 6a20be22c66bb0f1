/*
 * Computes MD5, SHA-1 and SHA-256 digests as raw bytes through MessageDigest.
 */
package org.cyridor.commonlibrary.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digests of request signing; SignUtils.encodeHex turns them into text.
 */
public final class DigestUtils {

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            // Each call gets a fresh MessageDigest, so concurrent callers share no digest state.
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide all three algorithms, so this is not expected.
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] md5(byte[] data) {
        return digest("MD5", data);
    }

    public static byte[] sha(String data) {
        // Strings are encoded as UTF-8, while md5 takes bytes so its caller picks the encoding.
        return digest("SHA-1", data.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] sha256(String data) {
        return digest("SHA-256", data.getBytes(StandardCharsets.UTF_8));
    }
}
