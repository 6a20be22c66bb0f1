/*
 * Holds a GET request's query parameters in a concurrent map.
 */
package org.cyridor.commonlibrary.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The query parameters of a GET request (CommonRequest.createGetRequest).
 */
public class RequestParams {

    public final Map<String, String> urlParams = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so such pairs are dropped silently
        // instead of throwing.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }
}
