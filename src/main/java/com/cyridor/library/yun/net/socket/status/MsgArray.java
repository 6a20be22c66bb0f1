/*
 * Builds a message from a colon-separated header of at least seven fields and a URL-style
 * key=value body, and gives typed access to header fields 1 to 6. The body is parsed once in
 * Build.body, so getResponseMap returns a ready map instead of parsing on demand. As in the
 * command wrapper, isValidate must be called before any validateX method, since it sets one bit
 * per non-empty header field; until then every check returns false.
 */
package com.cyridor.library.yun.net.socket.status;

import android.text.TextUtils;

import com.cyridor.library.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgArray {

    private static final String CUSTOM_ERR = "-1";

    private static final byte validation_position_0 = 0b0000001;
    private static final byte validation_position_1 = 0b0000010;
    private static final byte validation_position_2 = 0b0000100;
    private static final byte validation_position_3 = 0b0001000;
    private static final byte validation_position_4 = 0b0010000;
    private static final byte validation_position_5 = 0b0100000;
    private static final byte validation_position_6 = 0b1000000;

    private byte validation = 0x00;

    private final String[] array;
    private final String bodyStr;
    /**
     * Non-null whenever body was set on the builder, because parseResponse returns a new map even
     * for empty input.
     */
    private final Map<String, String> body;

    private MsgArray(Build build) {
        this.bodyStr = build.bodyStr;
        this.array = build.header;
        this.body = build.body;
    }

    /**
     * Needs seven fields after the split; String.split drops trailing empty parts, so
     * "a:b:c:d:e:f:" yields six fields and fails here.
     */
    public boolean isValidate() {
        if (array == null || array.length < 7) return false;
        int i = 0;
        while (i < 7) {
            if (!TextUtils.isEmpty(array[i])) {
                validation = (byte) (validation | (1 << i));
            }
            i++;
        }

        return true;
    }

    private String getItem(int pos) {
        if (array == null || array.length <= pos) return CUSTOM_ERR;
        return array[pos];
    }

    private boolean validateItem(int mask) {
        return (validation & mask) != 0;
    }

    /**
     * 目标类型
     */

    public String getReceiverType() {
        return getItem(1);
    }

    public boolean validateReceiverType() {
        return validateItem(validation_position_1);
    }

    /**
     * 消息类型
     */

    public String getType() {
        return getItem(2);
    }

    public boolean validateType() {
        return validateItem(validation_position_2);
    }

    /**
     * 时间
     */
    public double getTime() {
        return StringUtils.strToDouble(getItem(3));
    }

    public boolean validateTime() {
        return validateItem(validation_position_3);
    }

    /**
     * 发送者id
     */
    public String getSender() {
        return getItem(4);
    }

    public boolean validateSender() {
        return validateItem(validation_position_4);
    }

    /**
     * 接收者id
     */

    public String getReceiver() {
        return getItem(5);
    }

    public boolean validateReceiver() {
        return validateItem(validation_position_5);
    }

    public String getMsgId() {
        return getItem(6);
    }

    public boolean validateMsgId() {
        return validateItem(validation_position_6);
    }
    /**
     * @return URL & 字符串
     */
    public String getResponse() {
        // Null when the body given to the builder was null or empty, since Build.body keeps only
        // non-empty text.
        return bodyStr;
    }

    public Map<String, String> getResponseMap() {
        return body;
    }

    /**
     * Splits on "&" and then "=", keeping only pairs with a non-empty key and value and
     * URL-decoding the value; for "k=v&x&y=" only k survives. A later duplicate key replaces the
     * earlier one.
     */
    public static Map<String, String> parseResponse(String response) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(response)) return result;
        String[] response_array = response.split("&");
        if (response_array.length <= 0) return result;
        for (String s : response_array) {
            if (s == null) continue;
            String[] item = s.split("=");
            if (item.length != 2) continue;
            if (TextUtils.isEmpty(item[0])) continue;
            if (TextUtils.isEmpty(item[1])) continue;
            String value = StringUtils.urlDecode(item[1]);
            if (value == null) continue;
            result.put(item[0], value);
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String s : array) {
            builder.append(s).append(" ");
        }
        return builder.append(bodyStr).toString();
    }

    public static class Build {
        private String[] header;
        private String bodyStr;
        private Map<String, String> body;

        /**
         * Fields are positional, so a colon inside a field shifts every later field.
         */
        public Build header(String s) {
            header = s.split(":");
            return this;
        }

        public Build body(String s) {
            if (!TextUtils.isEmpty(s)) {
                bodyStr = s;
            }
            body = parseResponse(s);
            return this;
        }

        public MsgArray build() {
            return new MsgArray(this);
        }
    }


}
