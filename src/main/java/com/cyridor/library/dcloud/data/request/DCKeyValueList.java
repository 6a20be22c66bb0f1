/*
 * Collects key/value string pairs in insertion order, with add returning this for chaining, and
 * can turn them into a HashMap. The constructor copies the passed list, so later changes to the
 * caller's list leave this one untouched.
 */
package com.cyridor.library.dcloud.data.request;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class DCKeyValueList {
    private List<Pair<String, String>> pairList;

    public DCKeyValueList(List<Pair<String, String>> list) {
        if (list == null) {
            pairList = new ArrayList<>();
        } else {
            pairList = new ArrayList<>(list);
        }
    }

    public DCKeyValueList() {
        this(null);
    }

    /**
     * Returns the internal list itself, so changes made through it affect this object.
     */
    public List<Pair<String, String>> getPairList() {
        return pairList;
    }

    public static DCKeyValueList newKeyValue() {
        return new DCKeyValueList();
    }

    public DCKeyValueList add(String key, String value) {
        return add(Pair.create(key, value));
    }

    public DCKeyValueList add(Pair<String,String> pair) {
        pairList.add(pair);
        return this;
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> pair : pairList) {
            // A repeated key keeps the value of its last pair, and the map does not keep insertion
            // order.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
