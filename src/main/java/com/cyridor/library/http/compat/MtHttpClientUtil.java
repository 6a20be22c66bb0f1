/*
 * Pulls the RESULT or ERRORCODE string out of JSON object text, under a class-wide lock; a parse
 * failure or missing key prints the stack trace and returns null.
 */
package com.cyridor.library.http.compat;

import org.json.JSONObject;

public class MtHttpClientUtil {
	public static synchronized String parseResultInfo(String order) {
		try {
			JSONObject json = new JSONObject(order);
			return json.getString("RESULT");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static synchronized String parseErrorCodeInfo(String order) {
		try {
			JSONObject json = new JSONObject(order);
			return json.getString("ERRORCODE");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
