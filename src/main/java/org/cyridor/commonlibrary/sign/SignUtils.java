/*
 * Builds request signatures from parameter maps. The gen and create paths put the secret into the
 * map under "secret", sort the keys, join each key directly to its value with no separator, digest
 * the text through DigestUtils, and return upper-case hex. The put variants then store that result
 * under "sign". SHA1 is a separate path that joins the sorted parameters as key=value pairs
 * separated by '&' and hex-encodes a SHA-1 digest itself. Signing writes to the caller's map, so
 * that map must be mutable and must not be used concurrently.
 */
package org.cyridor.commonlibrary.sign;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>签名工具类</h1>
 */

public final class SignUtils {
    private static final String SIGN = "sign";
    public static String genAndGetOnlySign(Map<String, String> params, String secret) {
        return  genSign(params, secret);
    }
    //签名算法 SHA1
    public static String SHA1(Map<String,String> map) throws DigestException {
        // Sorted pairs are joined with '&', e.g. {b=2, a=1} becomes "a=1&b=2".
        String sha=getOrderByLexicographic(map);
        try {
            MessageDigest digest= MessageDigest.getInstance("SHA-1");
            digest.update(sha.getBytes());
            byte messageDigest[] =digest.digest();
            StringBuilder hexString = new StringBuilder();
            for(int i=0;i<messageDigest.length;i++){
                // Masking with 0xFF treats the byte as unsigned, so a negative byte does not
                // become an eight-digit hex string; a single digit is zero-padded, e.g. 0x0A gives
                // "0a".
                String shaHex = Integer.toHexString(messageDigest[i]&0xFF);
                if(shaHex.length()<2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // The missing-algorithm case is rethrown as the checked DigestException, so callers
            // only have to handle that one exception.
            throw  new DigestException("签名错误!");
        }
    }
    private static String getOrderByLexicographic(Map<String,String> parameters){
        return splitParams(lexicographicOrder(getParamsName(parameters)),parameters);
    }
    private static String splitParams(List<String> paramsName,Map<String,String> parameters){
        StringBuilder bs=new StringBuilder();
        for(String paramName:paramsName){
            bs.append(paramName);
            // Each sorted name is matched by scanning the whole entry set; a null value is
            // appended as "null".
            for (Map.Entry<String, String> param : parameters.entrySet()) {
                if(paramName.equals(param.getKey())){
                    bs.append("="+param.getValue()+"&");
                }
            }
        }
        // This drops the trailing '&'; on an empty map the builder is empty and deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException.
        bs.deleteCharAt(bs.length()-1);
        return bs.toString();
    }
    private static List<String> lexicographicOrder(List<String> paramsName){
        // Sorts in place, but the list is the fresh copy built by getParamsName, so the map itself
        // is not reordered.
        Collections.sort(paramsName);
        return paramsName;
    }
    private static List<String> getParamsName(Map<String,String> parameters){
        List<String> paramsName=new ArrayList<>();
        for(Map.Entry<String, String> param : parameters.entrySet()){
            paramsName.add(param.getKey());
        }
        return paramsName;
    }
    /**
     * 生成签名，计算时临时在params中加入secret字段，计算后移除。
     *
     * @param params 请求参数列表
     * @param secret 密钥
     * @return 返回生成的签名内容
     */
    public static String genSign(Map<String, String> params, String secret) {
        // An existing "secret" entry is overwritten and then removed, so it is not present after
        // the call; an unmodifiable map throws UnsupportedOperationException here.
        params.put("secret", secret);
        String sign = gen(params,false);
        params.remove("secret");
        return sign;
    }
    public static String createSign(Map<String, Object> params, String secret) {
        params.put("secret", secret);
        String sign = create(params);
        params.remove("secret");
        return sign;
    }


    /**
     * 生成sha256签名，计算时临时在params中加入secret字段，计算后移除。
     *
     * @param params 请求参数列表
     * @param secret 密钥
     * @return 返回生成的签名内容
     */
    public static String gen256Sign(Map<String, String> params, String secret) {
        params.put("secret", secret);
        String sign = gen(params,true);
        params.remove("secret");
        return sign;
    }

    /**
     * 提供生成签名并以sign为key的map
     *
     * @param params 请求参数map
     * @param secret 密钥
     * @return 包含签名的map
     */
    public static Map<String, String> genAndPutSign(Map<String, String> params, String secret) {
        // The signature is computed before "sign" is inserted, so a fresh map's own sign is not
        // part of its input, but a "sign" entry that is already present is included.
        params.put(SIGN, genSign(params, secret));
        return params;
    }
    public static Map<String, Object> createAndPutSign(Map<String, Object> params, String secret) {
        params.put(SIGN, createSign(params, secret));
        return params;
    }
    public static Map<String, String> gen256AndPutSign(Map<String, String> params, String secret) {
        params.put(SIGN, gen256Sign(params, secret));
        return params;
    }
    /**
     * 合并主请求参数和扩充参数生成签名，并返回sign签名内容
     *
     * @param mainParams  主请求参数集合
     * @param extraParams 扩充参数集合
     * @param secret      密钥
     * @return 签名内容
     */
    public static String genSignAndPut2Main(Map<String, String> mainParams, Map<String, String> extraParams, String secret) {
        // Signs a merged copy, so neither input map is changed; on a duplicate key the value from
        // extraParams wins, and the signature is only returned.
        Map<String, String> allParams = new HashMap<>();
        allParams.putAll(mainParams);
        allParams.putAll(extraParams);

        return genSign(allParams, secret);
    }
    public static void createSignAndPut2Main(Map<String, String> mainParams, Map<String, Object> extraParams, String secret) {
        Map<String, Object> allParams = new HashMap<>();
        allParams.putAll(mainParams);
        allParams.putAll(extraParams);

        // Unlike genSignAndPut2Main, this method stores the signature in mainParams.
        mainParams.put(SIGN,createSign(allParams, secret));
    }
    /**
     * 签名主体计算逻辑
     *
     * @param params {@link Map <String, String>}
     * @return {@link String}
     */
    private static String gen(Map<String, String> params,boolean is256) {
        // KEY升序排序
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        // 连接URL
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            // Empty keys are skipped. Example: {b=2, a=1, secret=s} sorts to a, b, secret and
            // yields "a1b2secrets".
            if(!key.equals("")){
                query.append(key).append(params.get(key));
            }
        }
        // is256 selects sha256 over sha; encodeHex yields lower-case hex, which is then
        // upper-cased.
        return is256?new String(encodeHex(DigestUtils.sha256(query.toString()))).toUpperCase():new String(encodeHex(DigestUtils.sha(query.toString()))).toUpperCase();
    }
    private static String create(Map<String, Object> params) {
        // KEY升序排序
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        // 连接URL
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            if(!key.equals("")){
                // Object values are appended through their string form, so the same value gives
                // the same text whether it is passed as a String or as an Object.
                query.append(key).append(params.get(key));
            }
        }
        return new String(encodeHex(DigestUtils.sha(query.toString()))).toUpperCase();
    }
    private static final char[] DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final char[] DIGITS_UPPER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Defaults to lower-case digits.
     */
    public static char[] encodeHex(final byte[] data) {
        return encodeHex(data, true);
    }

    private static char[] encodeHex(final byte[] data, final boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }

    private static char[] encodeHex(final byte[] data, final char[] toDigits) {
        final int l = data.length;
        // Each byte becomes two characters, so the output is twice the input length.
        final char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift avoids sign extension: byte 0xAB (-85) gives 0xA0 >>> 4 =
            // 10, which is 'a', and the low nibble 0x0B gives 'b'.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

}
