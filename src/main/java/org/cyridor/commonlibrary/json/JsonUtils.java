/*
 * Parses a JSON response string into a Result holding its ERRORCODE, RESULT and MESSAGE keys, or
 * pulls out the single msg key. Both methods fall back to defaults on empty or unparseable input.
 */
package org.cyridor.commonlibrary.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private static final String ERROR_CODE = "ERRORCODE";
    private static final String RESULT = "RESULT";
    private static final String MESSAGE = "MESSAGE";
    private static final String MSG = "msg";

    public static class Result {
        public String code = "-1";
        public String msg = "unknown";
        public String message = "出错了";
    }

    /**
     * Each key is read only if present, so a response with just ERRORCODE keeps msg "unknown" and
     * the default message. A JSONException midway keeps whatever fields were already set.
     */
    public static Result getResult(String response) {
        Result result = new Result();
        if (TextUtils.isEmpty(response)) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(response);
            if (object.has(ERROR_CODE)) {
                result.code = object.getString(ERROR_CODE);
            }
            if (object.has(RESULT)) {
                result.msg = object.getString(RESULT);
            }
            if (object.has(MESSAGE)) {
                result.message = object.getString(MESSAGE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty string for empty input, invalid JSON or a missing msg key.
     */
    public static String getMsg(String response) {
        String msg = "";
        if (TextUtils.isEmpty(response)) {
            return msg;
        }
        try {
            JSONObject object = new JSONObject(response);
            if (object.has(MSG)) {
                msg = object.getString(MSG);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
