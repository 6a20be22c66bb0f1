package org.cyridor.hello.imchat.notification;

import java.util.HashMap;
import java.util.Map;

/**
 * The unread counts behind the IM badge: one per conversation plus the friend requests. The
 * listener hears the total whenever it changes, and at once when it is set.
 */
public class UnreadMsgs {
    private static volatile UnreadMsgs instance;

    private final Map<String, Integer> chatCounts = new HashMap<>();
    private int verifyCount;
    private OnUnreadChangedListener listener;

    public interface OnUnreadChangedListener {
        void onUnreadChanged(int count);
    }

    private UnreadMsgs() {
    }

    public static UnreadMsgs getInstance() {
        if (instance == null) {
            synchronized (UnreadMsgs.class) {
                if (instance == null) {
                    instance = new UnreadMsgs();
                }
            }
        }
        return instance;
    }

    /** Sets the unread count of one conversation. */
    public void addChatCount(String talkID, int count) {
        synchronized (this) {
            chatCounts.put(talkID, count);
        }
        notifyChanged();
    }

    public void removeChatCount(String talkID) {
        synchronized (this) {
            chatCounts.remove(talkID);
        }
        notifyChanged();
    }

    public void setVerifyCount(int count) {
        synchronized (this) {
            verifyCount = count;
        }
        notifyChanged();
    }

    public void setUnreadChangedListener(OnUnreadChangedListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
        notifyChanged();
    }

    private void notifyChanged() {
        OnUnreadChangedListener l;
        int total;
        synchronized (this) {
            l = listener;
            total = verifyCount;
            for (int c : chatCounts.values()) {
                total += c;
            }
        }
        if (l != null) {
            l.onUnreadChanged(total);
        }
    }
}
