/*
 * Wraps a command that is already split into a string array of at least six fields, and gives
 * typed access to fields 1 to 5. It reads the time field as a double and the response field as
 * URL-style key=value pairs. isValidate must run first: it sets one bit for each of the first six
 * fields that is non-empty, and each validateX method only tests its field's bit. Before that
 * call, every validateX returns false. Instances come only from the nested Build class.
 */
package com.cyridor.library.yun.net.socket.status;

import android.text.TextUtils;

import com.cyridor.library.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CmdArray {

    /**
     * Returned by getItem in place of a field when the array is null or too short to hold the
     * requested position.
     */
    private static final String CUSTOM_ERR = "-1";

    private static final byte validation_position_0 = 0b000001;
    private static final byte validation_position_1 = 0b000010;
    private static final byte validation_position_2 = 0b000100;
    private static final byte validation_position_3 = 0b001000;
    private static final byte validation_position_4 = 0b010000;
    private static final byte validation_position_5 = 0b100000;

    /**
     * Bit i is set when field i is non-empty; bits are only ever added, never cleared.
     */
    private byte validation = 0x00;

    private final String[] array;

    private Map<String, String> map;

    private CmdArray(Build build) {
        array = build.array;
    }

    /**
     * Returns false without touching the bits when there are fewer than six fields, and otherwise
     * always returns true. For example, ["", "T", "", "9", "", "a=1"] sets bits 1, 3 and 5, giving
     * 0b101010, so validateType and validateMsgId pass but validateCode fails.
     */
    public boolean isValidate() {
        if (array == null || array.length < 6) return false;
        int i = 0;
        while (i < 6) {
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

    private boolean validateItem(byte mask) {
        return (validation & mask) != 0;
    }

    /**
     * 指令类型
     */

    public String getType() {
        return getItem(1);
    }

    public boolean validateType() {
        return validateItem(validation_position_1);
    }

    /**
     * 状态码
     */

    public String getCode() {
        return getItem(2);
    }

    public boolean validateCode() {
        return validateItem(validation_position_2);
    }

    /**
     * 指令id
     */
    public String getMsgId() {
        return getItem(3);
    }

    public boolean validateMsgId() {
        return validateItem(validation_position_3);
    }

    /**
     * 时间戳
     */
    public double getTime() {
        return StringUtils.strToDouble(getItem(4));
    }

    public boolean validateTime() {
        return validateItem(validation_position_4);
    }

    /**
     * 响应内容，URL & 参数编码
     */

    public String getResponse() {
        return getItem(5);
    }

    public boolean validateResponse() {
        return validateItem(validation_position_5);
    }

    /**
     * Parses the response and caches the map; later calls return the cached map while it is
     * non-empty, but an empty map is rebuilt on each call. Pairs are split on "&" and then "=", so
     * "a=1&b=&c=d=e" keeps only a: "b=" splits into one part and "c=d=e" into three.
     */
    public Map<String, String> getResponseMap() {
        if (map == null) {
            map = new HashMap<>(3);
        }
        if (!map.isEmpty()) return map;
        if (!validateResponse()) return map;
        String response = getResponse();
        if (response == null) return map;
        String[] response_array = response.split("&");
        if (response_array.length <= 0) return map;
        for (String s : response_array) {
            if (s == null) continue;
            String[] item = s.split("=");
            if (item.length != 2) continue;
            if (TextUtils.isEmpty(item[0])) continue;
            if (TextUtils.isEmpty(item[1])) continue;
            String value = StringUtils.urlDecode(item[1]);
            if (value == null) continue;
            map.put(item[0], value);
        }

        return map;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String s : array) {
            builder.append(s).append(" ");
        }
        return builder.toString();
    }

    public static class Build {

        private String[] array;

        public Build array(String[] array) {
            this.array = array;
            return this;
        }

        public CmdArray build() {
            return new CmdArray(this);
        }

    }
}
