/*
 * A size-bounded map guarded by a read-write lock: lookups share the read lock, while add, remove,
 * removeExpire and clear take the write lock. Subclasses decide which keys and values are
 * accepted, when an entry has expired, and the size bound. When an add brings the size up to
 * maxCount, one valid key is evicted and then every entry matching expireRule is dropped.
 */
package com.cyridor.library.yun.channel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class Container<K, V> {
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private HashMap<K, V> map = new HashMap<>();

    V get(K key) {
        if (!isValidKey(key)) {
            return null;
        }

        rwLock.readLock().lock();
        try {
            return map.get(key);
        } finally {
            rwLock.readLock().unlock();
        }
    }


    /**
     * Returns false for an invalid key or value, or for a key already present, whose value is
     * kept. Example with maxCount 3 and two entries held: the new put reaches size 3, so the first
     * valid key in HashMap iteration order is dropped, possibly the one just added. Two entries
     * remain before expiry runs, and true is still returned.
     */
    boolean add(K key, V value) {

        if (!isValidValue(value) || !isValidKey(key)) {
            return false;
        }

        rwLock.writeLock().lock();
        try {
            if (map.containsKey(key)) {
                return false;
            }

            map.put(key, value);
            if (map.size() >= maxCount()) {
                // drop the first valid key, then everything expired
                K removeKey = null;
                Iterator<K> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    K key2 = iterator.next();
                    if (isValidKey(key2)) {
                        removeKey = key2;
                        break;
                    }
                }

                if (removeKey != null) {
                    map.remove(removeKey);
                }
                // The write lock is reentrant, so removeExpire can take it again while add holds
                // it.
                removeExpire();
            }
        } finally {
            rwLock.writeLock().unlock();
        }

        return true;
    }

    void remove(K key) {
        rwLock.writeLock().lock();
        try {
            if (!map.isEmpty()) {
                map.remove(key);
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    void removeExpire() {

        rwLock.writeLock().lock();
        try {
            if (!map.isEmpty()) {
                Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<K, V> entry = iterator.next();
                    K key = entry.getKey();
                    V value = entry.getValue();

                    if (expireRule(key, value)) {
                        iterator.remove();
                    }
                }
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    public void clear() {
        rwLock.writeLock().lock();
        try {
            if (!map.isEmpty()) {
                map.clear();
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    abstract boolean isValidValue(V value);

    abstract boolean isValidKey(K key);

    abstract boolean expireRule(final K key, final V value);

    abstract int maxCount();
}
