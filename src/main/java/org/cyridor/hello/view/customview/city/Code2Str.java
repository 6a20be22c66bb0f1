/*
 * Resolves a six-character region code against the region tree by prefix. The first two characters
 * plus "0000" name the province, the first four plus "00" the city, and the whole code the
 * district. The tree is parsed once and then kept in a static field for every later call.
 */
package org.cyridor.hello.view.customview.city;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Turns a 6-digit region code into "province-city-district" names from assets/cascades.json.
 */
public final class Code2Str {

    private static Info[] provinces;

    private Code2Str() {
    }

    /**
     * Returns the names found for code joined by separator, or "" for a code that is not 6 long.
     */
    public static String code2Name(Context context, String code, String separator) {
        if (code == null || code.length() != 6) {
            return "";
        }
        // For example, "110105" gives the province code "110000" and the city code "110100".
        String parentCode = code.substring(0, 2) + "0000";
        String childCode = code.substring(0, 4) + "00";
        StringBuilder builder = new StringBuilder();
        for (Info info : load(context)) {
            // A province is written only when it has a children array. A matching province with no
            // matching city still yields just its own name.
            if (!parentCode.equals(info.value) || info.children == null) {
                continue;
            }
            builder.append(info.label);
            for (Info child : info.children) {
                if (!childCode.equals(child.value) || child.children == null) {
                    continue;
                }
                builder.append(separator).append(child.label);
                for (Info at : child.children) {
                    if (code.equals(at.value)) {
                        builder.append(separator).append(at.label);
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Synchronized so that calls arriving together parse the file only once. A read failure or a
     * null parse result caches an empty array, so later calls return "" without reading the asset
     * again.
     */
    private static synchronized Info[] load(Context context) {
        if (provinces == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("cascades.json"),
                    StandardCharsets.UTF_8)) {
                provinces = new Gson().fromJson(reader, Info[].class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (provinces == null) {
                provinces = new Info[0];
            }
        }
        return provinces;
    }

    /**
     * Field names match the keys in cascades.json.
     */
    private static class Info {
        public String label;
        public String value;
        public Info[] children;
    }
}
