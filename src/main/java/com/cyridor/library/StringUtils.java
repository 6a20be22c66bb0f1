/*
 * Static helpers for the app's text handling: numeric parsing that falls back to a default instead
 * of throwing, URL and charset conversion, number and time formatting for display, emoji from hex
 * code points, Base64 of a file and hiding the soft keyboard. The parsers chain: strToLong falls
 * back to strToDouble, and strToInt tries an integer parse before a decimal one.
 */
package com.cyridor.library;

import android.content.Context;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 字符串工具: the parsers never throw, they hand back the default for null or bad input.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static int length(String str) {
        return str == null ? 0 : str.length();
    }

    public static String getUUID() {
        // A random UUID's 36-character form with its four hyphens removed, leaving 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int strToInt(String str) {
        return strToInt(str, 0);
    }

    public static int strToInt(String str, int def) {
        if (isEmpty(str)) {
            return def;
        }
        // The input is trimmed, so " 42 " gives 42. A decimal such as "12.7" fails here and is
        // cast by the fallback, truncating to 12. A value beyond the int range is clamped to
        // Integer.MAX_VALUE or MIN_VALUE.
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return def;
            }
        }
    }

    public static long strToLong(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            // Decimal text such as "3.9" is truncated to 3, and text that is not a number reaches
            // 0 through strToDouble.
            return (long) strToDouble(str);
        }
    }

    public static double strToDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String urlEncode(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Form encoding: a space becomes "+" and each non-ASCII character becomes its UTF-8
            // bytes as %XX.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String urlDecode(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String getString(byte[] bytes, String charset) {
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform's default charset.
            return new String(bytes);
        }
    }

    /**
     * Device strings are stored trimmed, null as "".
     */
    public static String format(String str) {
        return str == null ? "" : str.trim();
    }

    public static String formatCurrency(String pattern, BigDecimal value) {
        return new DecimalFormat(pattern).format(value);
    }

    public static String getDoublePrecision(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * 3.0 gives "3", 3.5 gives "3.5".
     */
    public static String doubleTrans(double value) {
        // Math.round(value) equals value only for whole numbers, which then print without ".0".
        // Outside the long range, round clamps to Long.MAX_VALUE or MIN_VALUE, so 1e20 stays
        // "1.0E20".
        if (Math.round(value) - value == 0) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * Seconds as "mm:ss", for count-downs.
     */
    public static String getTimeByMinutes(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 125 gives "02:05". Minutes are not wrapped at an hour, so 3600 gives
        // "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String stampToDateNoYear(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * seconds is a time stamp in seconds; gives how long ago it was.
     */
    public static String formatSomeAgoWithMills(Context context, long seconds) {
        // A stamp in the future gives a negative diff and so reads "刚刚". Each unit is truncated,
        // so 7199 seconds gives "1小时前".
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600L) {
            return diff / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * A text longer than max keeps only its last keep characters.
     */
    public static String subStringEndOrSmaller(int max, int keep, String str) {
        if (str == null || str.length() <= max) {
            return str;
        }
        // Here str is longer than max, so any keep up to max fits. For example, max 10 and keep 4
        // on a 12-character text give its last 4 characters.
        return str.substring(str.length() - keep);
    }

    /**
     * "1F44D" (a code point in hex) gives the emoji itself.
     */
    public static String uniCodeToEmoji(String unicode) {
        if (isEmpty(unicode)) {
            return "";
        }
        try {
            // Code points above FFFF become a two-char surrogate pair.
            return new String(Character.toChars(Integer.parseInt(unicode.trim(), 16)));
        } catch (IllegalArgumentException e) {
            // Catches both a non-hex text (NumberFormatException) and an out-of-range code point
            // from toChars; the input comes back unchanged.
            return unicode;
        }
    }

    public static String encodeBase64(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole file is read into memory first, and NO_WRAP gives one line with no line
            // breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
