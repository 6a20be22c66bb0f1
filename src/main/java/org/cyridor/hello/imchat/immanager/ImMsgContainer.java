package org.cyridor.hello.imchat.immanager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cyridor.hello.imchat.ImContract;

/**
 * Hands the results of IM instructions to the screens that wait for them. A screen registers for
 * event codes (every result of that code) or for request ids (the results of its own requests);
 * each result reaches every matching screen once, on the caller's thread.
 */
public class ImMsgContainer {
    private static volatile ImMsgContainer instance;

    private final Map<ImContract.View, Set<Integer>> codes = new LinkedHashMap<>();
    private final Map<ImContract.View, Set<String>> ids = new LinkedHashMap<>();

    private ImMsgContainer() {
    }

    public static ImMsgContainer getInstance() {
        if (instance == null) {
            synchronized (ImMsgContainer.class) {
                if (instance == null) {
                    instance = new ImMsgContainer();
                }
            }
        }
        return instance;
    }

    public synchronized void addRegister(ImContract.View listener, int[] instructionCodes) {
        Set<Integer> set = codes.get(listener);
        if (set == null) {
            set = new HashSet<>();
            codes.put(listener, set);
        }
        for (int code : instructionCodes) {
            set.add(code);
        }
    }

    public synchronized void addRegister(ImContract.View listener, String[] messageIds) {
        Set<String> set = ids.get(listener);
        if (set == null) {
            set = new HashSet<>();
            ids.put(listener, set);
        }
        for (String id : messageIds) {
            set.add(id);
        }
    }

    public synchronized void removeRegister(ImContract.View listener) {
        codes.remove(listener);
        ids.remove(listener);
    }

    private synchronized List<ImContract.View> targets(String id, int type) {
        Set<ImContract.View> result = new LinkedHashSet<>();
        for (Map.Entry<ImContract.View, Set<Integer>> e : codes.entrySet()) {
            if (e.getValue().contains(type)) {
                result.add(e.getKey());
            }
        }
        if (id != null) {
            for (Map.Entry<ImContract.View, Set<String>> e : ids.entrySet()) {
                if (e.getValue().contains(id)) {
                    result.add(e.getKey());
                }
            }
        }
        return new ArrayList<>(result);
    }

    public void sendCb(String id, int type, Map<String, String> extra) {
        for (ImContract.View view : targets(id, type)) {
            view.newMsg(id, type, extra);
        }
    }

    public void errorCb(String id, int type) {
        for (ImContract.View view : targets(id, type)) {
            view.error(id, type);
        }
    }
}
