/*
 * Builds a signature from a parameter map: keys are sorted, each non-empty key is joined to its
 * value with no separator, and the resulting string is SHA-digested, hex-encoded and upper-cased;
 * for {b=2, a=1} the digest input is "a1b2".
 */
package com.cyridor.library.sign;

import java.util.Arrays;
import java.util.Map;

import org.cyridor.commonlibrary.sign.DigestUtils;
import org.cyridor.commonlibrary.sign.SignUtils;

public class MtSignUtil {

	public static String createSign(Map<String, Object> paramsMap) {
		String[] params = paramsMap.keySet().toArray(new String[0]);
		Arrays.sort(params);
		StringBuilder encryptParam = new StringBuilder();

		for (String param : params) {
			if (!param.equals("")) {
				encryptParam.append(param).append(paramsMap.get(param));
			}
		}
		return new String(SignUtils.encodeHex(DigestUtils.sha(encryptParam.toString()))).toUpperCase();
	}
}
