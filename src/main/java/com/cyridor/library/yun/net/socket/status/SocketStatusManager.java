/*
 * Tracks the connection state of two sockets, chat and command, chosen by tag string, and notifies
 * one listener per socket on each state change. Each setter writes the state first and then calls
 * that socket's listener; an unknown tag changes nothing. During start-up, setInitAndReceiving
 * records a serial number for each batch and setAllDone removes it. Only once no serial numbers
 * remain for that socket does setAllDone report ALL_DONE and mark the profile as not first. The
 * single instance is shared through getInstance.
 */
package com.cyridor.library.yun.net.socket.status;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.PersistenceProfile;

import java.util.concurrent.CopyOnWriteArrayList;

public class SocketStatusManager {

    private static volatile SocketStatusManager instance;

    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int RECONNECTING = 3;
    public static final int INIT_AND_RECEIVING = 4;
    public static final int ALL_DONE = 5;

    public static final String TAG_CHAT = "chat";
    public static final String TAG_COMMAND = "command";

    /**
     * Starts at -1, outside the state constants, so the chat socket reports no state until a
     * setter runs; the command status starts at 0, which reads as DISCONNECTED.
     */
    private int mChatStatus = -1;
    private int mCommandStatus;

    /**
     * Serial numbers of batches still being received, one list per socket; copy-on-write lists let
     * adds and removes come from different threads without extra locking.
     */
    private CopyOnWriteArrayList<String> chatList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> commandList = new CopyOnWriteArrayList<>();

    private OnStatusListener mChatListener;
    private OnStatusListener mCommandListener;

    private SocketStatusManager() {
    }

    /**
     * Double-checked locking; the volatile field ensures that a thread seeing a non-null instance
     * also sees it fully constructed.
     */
    public static SocketStatusManager getInstance() {
        if (instance == null) {
            synchronized (SocketStatusManager.class) {
                if (instance == null) {
                    instance = new SocketStatusManager();
                }
            }
        }
        return instance;
    }

    public void setOnChatStatusListener(OnStatusListener listener) {
        mChatListener = listener;
    }

    public int getChatStatus() {
        return mChatStatus;
    }

    public void setOnCommandStatusListener(OnStatusListener listener) {
        mCommandListener = listener;
    }

    public int getCommandStatus() {
        return mCommandStatus;
    }

    public void setConnecting(String tag) {
        if (TAG_CHAT.equals(tag)) {
            mChatStatus = CONNECTING;
            // Copies the listener into a local so the null check and the call use the same object,
            // even if the listener is replaced in between.
            OnStatusListener mChatListener = this.mChatListener;
            if (mChatListener != null) {
                mChatListener.onSocketStatus(CONNECTING);
            }
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            mCommandStatus = CONNECTING;
            OnStatusListener mCommandListener = this.mCommandListener;
            if (mCommandListener != null) {
                mCommandListener.onSocketStatus(CONNECTING);
            }
        }
    }

    public void setConnected(String tag) {
        if (TAG_CHAT.equals(tag)) {
            mChatStatus = CONNECTED;
            OnStatusListener mChatListener = this.mChatListener;
            if (mChatListener != null) {
                mChatListener.onSocketStatus(CONNECTED);
            }
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            mCommandStatus = CONNECTED;
            OnStatusListener mCommandListener = this.mCommandListener;
            if (mCommandListener != null) {
                mCommandListener.onSocketStatus(CONNECTED);
            }
        }
    }

    public void setReconnecting(String tag) {
        if (TAG_CHAT.equals(tag)) {
            mChatStatus = RECONNECTING;
            OnStatusListener mChatListener = this.mChatListener;
            if (mChatListener != null) {
                mChatListener.onSocketStatus(RECONNECTING);
            }
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            mCommandStatus = RECONNECTING;
            OnStatusListener mCommandListener = this.mCommandListener;
            if (mCommandListener != null) {
                mCommandListener.onSocketStatus(RECONNECTING);
            }
        }
    }

    public void setDisconnected(String tag) {
        if (TAG_CHAT.equals(tag)) {
            mChatStatus = DISCONNECTED;
            OnStatusListener mChatListener = this.mChatListener;
            if (mChatListener != null) {
                mChatListener.onSocketStatus(DISCONNECTED);
            }
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            mCommandStatus = DISCONNECTED;
            OnStatusListener mCommandListener = this.mCommandListener;
            if (mCommandListener != null) {
                mCommandListener.onSocketStatus(DISCONNECTED);
            }
        }
    }

    /**
     * Empties the pending serial numbers without changing the status or notifying the listener.
     */
    public void clearList(String tag) {
        if (TAG_CHAT.equals(tag)) {
            chatList.clear();
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            commandList.clear();
        }
    }

    /**
     * A serial number added twice stays in the list twice, so it needs two setAllDone calls before
     * the socket reaches ALL_DONE.
     */
    public void setInitAndReceiving(String tag, String serialNumber) {
        if (TAG_CHAT.equals(tag)) {
            chatList.add(serialNumber);
            mChatStatus = INIT_AND_RECEIVING;
            OnStatusListener mChatListener = this.mChatListener;
            if (mChatListener != null) {
                mChatListener.onSocketStatus(INIT_AND_RECEIVING);
            }
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            commandList.add(serialNumber);
            mCommandStatus = INIT_AND_RECEIVING;
            OnStatusListener mCommandListener = this.mCommandListener;
            if (mCommandListener != null) {
                mCommandListener.onSocketStatus(INIT_AND_RECEIVING);
            }
        }
    }

    /**
     * Reports ALL_DONE only when the list is empty after the removal. With "1" and "2" pending,
     * done "1" leaves ["2"] and does nothing, and done "2" empties the list and fires ALL_DONE. An
     * unknown serial on an empty list also fires it, since the list stays empty.
     */
    public void setAllDone(String tag, String serialNumber) {
        if (TAG_CHAT.equals(tag)) {
            chatList.remove(serialNumber);
            if (chatList.isEmpty()) {
                JMLog.i("ccc is all done");
                mChatStatus = ALL_DONE;
                // Runs each time either socket finishes, not only the first time.
                PersistenceProfile.getInstance().markNotFirst();
                OnStatusListener mChatListener = this.mChatListener;
                if (mChatListener != null) {
                    mChatListener.onSocketStatus(ALL_DONE);
                }
            }
            return;
        }

        if (TAG_COMMAND.equals(tag)) {
            commandList.remove(serialNumber);
            if (commandList.isEmpty()) {
                mCommandStatus = ALL_DONE;
                PersistenceProfile.getInstance().markNotFirst();
                OnStatusListener mCommandListener = this.mCommandListener;
                if (mCommandListener != null) {
                    mCommandListener.onSocketStatus(ALL_DONE);
                }
            }
        }
    }

    /**
     * Receives one of the six state constants, DISCONNECTED through ALL_DONE.
     */
    public interface OnStatusListener {
        void onSocketStatus(int status);
    }

}
