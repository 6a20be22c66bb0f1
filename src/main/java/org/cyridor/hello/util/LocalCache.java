/*
 * Keeps a bounded, most-recent-last list of items as one JSON array stored through MtApplication
 * under a key. getCache reads and parses that array. addItem reads it, moves a matching entry to
 * the end or appends a new one, trims old entries, and writes the whole array back, so each call
 * round-trips the full list.
 */
package org.cyridor.hello.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.MtApplication;

/**
 * @Description: Json数据本地缓存类
 */


public class LocalCache<T> {
    String key;
    int size;
    Class<T> itemClass;

    /**
     * localCacheImpl decides which two items count as the same entry, so that re-adding one moves
     * it instead of duplicating it. itemClass is the type the stored entries are read back as.
     */
    public LocalCache(int size, String key, Class<T> itemClass, ILocalCache<T> localCacheImpl) {
        this.key = key;
        this.size = size;
        this.itemClass = itemClass;
        this.localCacheImpl = localCacheImpl;
    }

    private ILocalCache localCacheImpl;

    /**
     * Nothing stored yet under the key yields a fresh empty list rather than null.
     */
    public List<T> getCache() {
        String oldArrayJson = MtApplication.get(key, null);
        if(oldArrayJson == null) {
            return new ArrayList<>();
        }
        Type type = TypeToken.getParameterized(ArrayList.class, itemClass).getType();
        return new Gson().fromJson(oldArrayJson, type);
    }

    public void addItem(T item) {
        String oldArrayJson = MtApplication.get(key, null);
        Gson gson = new Gson();
        if (oldArrayJson == null) {
            List<T> newArray = new ArrayList<>();
            newArray.add(item);
            MtApplication.set(key, gson.toJson(newArray));
        } else {
            Type type = TypeToken.getParameterized(ArrayList.class, itemClass).getType();
            List<T> oldArray = gson.fromJson(oldArrayJson, type);
            for (int i = 0; i < oldArray.size(); i++) {
                // Only the first match is handled; after moving it the method writes and returns
                // without trimming.
                if (localCacheImpl.equal(oldArray.get(i), item)) {
                    // an existing entry is moved to the end
                    oldArray.remove(oldArray.get(i));
                    oldArray.add(item);
                    MtApplication.set(key, gson.toJson(oldArray));
                    return;
                }
            }
            // Trimming starts once ten or more entries are stored: with size 5 and 12 stored,
            // subList(7, 12) keeps the last five, then the new item makes six.
            if (oldArray.size() >= 10) {
                oldArray = oldArray.subList(oldArray.size() - size, oldArray.size());
            }
            oldArray.add(item);
            oldArrayJson = gson.toJson(oldArray);
            MtApplication.set(key, oldArrayJson);
        }
    }

    public interface ILocalCache<T> {
        boolean equal(T existing, T item);
    }
}
