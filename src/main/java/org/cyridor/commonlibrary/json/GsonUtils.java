/*
 * Wraps one shared Gson instance that turns objects into JSON and parses JSON into beans, lists
 * and maps. Each parser catches its parse errors, prints the stack trace and returns null instead
 * of throwing.
 */
package org.cyridor.commonlibrary.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The Gson half of the JSON helpers (JsonUtils is the org.json half). Bad JSON gives null.
 */
public final class GsonUtils {

    /**
     * Gson instances are thread-safe, so all callers share this one.
     */
    private static final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T gsonToBean(String json, Class<T> cls) {
        try {
            // Null or empty json gives null here without an exception.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        try {
            List<T> list = new ArrayList<>();
            // Malformed text throws JsonParseException, and a top level that is not an array
            // throws IllegalStateException; catching RuntimeException covers both. For example,
            // "[1,2]" with Integer gives a list of two, while "{}" gives null.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> Map<String, T> gsonToMaps(String json) {
        try {
            // T is erased, so values get Gson's default types whatever T is: numbers become Double
            // and objects become maps.
            return gson.fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> stringToArray(String json, Class<T[]> cls) {
        try {
            T[] array = gson.fromJson(json, cls);
            // fromJson returns null for empty input, so the check keeps asList off null; the list
            // is fixed-size and backed by the array.
            return array == null ? null : Arrays.asList(array);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
