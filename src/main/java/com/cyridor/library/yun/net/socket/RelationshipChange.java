/*
 * Holds decoded command and message arrays back until the message ids they wait on have been
 * handled, then passes them to CmdInstructionHandler or MsgInstructionHandler. A DelayMsg made by
 * DelayMsgBuilder carries one or both arrays plus a list of prior keys; addDelayMsg queues it and
 * appendKey widens its keys. checkIfContinue releases messages as their keys are handled, feeding
 * each released message's own id back in so waiting chains unwind. The singleton's queue is
 * guarded by one shared lock.
 */
package com.cyridor.library.yun.net.socket;

import android.text.TextUtils;

import com.cyridor.library.yun.net.socket.status.CmdArray;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;
import com.cyridor.library.yun.net.socket.status.MsgArray;
import com.cyridor.library.yun.net.socket.status.MsgInstructionHandler;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RelationshipChange {

    private final Object lock = new Object();
    private CopyOnWriteArrayList<DelayMsg> pendingMsgs = new CopyOnWriteArrayList<>();

    private static volatile RelationshipChange instance;

    public static RelationshipChange getInstance() {
        if (instance == null) {
            synchronized (RelationshipChange.class) {
                if (instance == null) {
                    instance = new RelationshipChange();
                }
            }
        }
        return instance;
    }

    /**
     * Scratch results of getNextRelation; checkIfContinue copies them while still holding the
     * lock, so a call on another thread cannot replace them first.
     */
    private CmdArray cmdArray = null;
    private MsgArray msgArray = null;

    private RelationshipChange() {
    }

    public void addDelayMsg(DelayMsg msg) {
        synchronized (lock) {
            pendingMsgs.add(msg);
        }
    }

    public void appendKey(String srcKey, String newKey) {
        synchronized (lock) {
            for (DelayMsg delayMsg : pendingMsgs) {
                // Only the first pending message already waiting on srcKey gains the new key, so
                // from then on it also waits for that key.
                if (delayMsg.priorKeys.contains(srcKey)) {
                    delayMsg.priorKeys.add(newKey);
                    break;
                }
            }
        }
    }

    public void appendKey(String srcKey, List<String> newKeys) {
        synchronized (lock) {
            for (DelayMsg delayMsg : pendingMsgs) {
                if (delayMsg.priorKeys.contains(srcKey)) {
                    delayMsg.priorKeys.addAll(newKeys);
                    break;
                }
            }
        }
    }

    /**
     * Removes msgId from the first pending message waiting on it; if that message has no
     * remaining prior keys it is dequeued into cmdArray/msgArray and true is returned.
     */
    private boolean getNextRelation(String msgId) {
        cmdArray = null;
        msgArray = null;
        synchronized (lock) {
            Iterator<DelayMsg> iterator = pendingMsgs.iterator();
            while (iterator.hasNext()) {
                DelayMsg delayMsg = iterator.next();
                // Only the first message listing msgId loses it; if that message still has keys it
                // stays queued and the search stops.
                if (delayMsg.priorKeys.remove(msgId)) {
                    if (delayMsg.priorKeys.isEmpty()) {
                        pendingMsgs.remove(delayMsg);
                        cmdArray = delayMsg.cmdArray;
                        msgArray = delayMsg.msgArray;
                        return true;
                    }
                    break;
                }
            }
            return false;
        }
    }

    void checkIfContinue(String msgId) {
        // Returns early without taking the lock when nothing is queued or no id is given.
        if(!pendingMsgs.isEmpty() && !TextUtils.isEmpty(msgId)) {
            while (true) {
                CmdArray nextCmd;
                MsgArray nextMsg;
                synchronized (lock) {
                    if (!getNextRelation(msgId)) {
                        break;
                    }
                    nextCmd = cmdArray;
                    nextMsg = msgArray;
                }
                // The released message's own id becomes the next key, so a message waiting on it
                // is released on the next pass; when both arrays are set, the msg array's id is
                // assigned last and is the one used.
                if (nextCmd != null) {
                    msgId = nextCmd.getMsgId();
                    CmdInstructionHandler.getInstance().parse(nextCmd);
                }
                if (nextMsg != null) {
                    msgId = nextMsg.getMsgId();
                    MsgInstructionHandler.getInstance().parse(nextMsg);
                }
            }
        }
    }

    public static class DelayMsg {
        final MsgArray msgArray;
        final CmdArray cmdArray;
        final CopyOnWriteArrayList<String> priorKeys;

        DelayMsg(DelayMsgBuilder builder) {
            this.msgArray = builder.msgArray;
            this.cmdArray = builder.cmdArray;
            this.priorKeys = builder.priorKeys;
        }
    }

    public static class DelayMsgBuilder {

        private MsgArray msgArray;
        private CmdArray cmdArray;
        private CopyOnWriteArrayList<String> priorKeys = new CopyOnWriteArrayList<>();

        public DelayMsgBuilder withMsg(MsgArray msgArray) {
            this.msgArray = msgArray;
            return this;
        }

        public DelayMsgBuilder withCmd(CmdArray cmdArray) {
            this.cmdArray = cmdArray;
            return this;
        }

        /**
         * Each call adds one id to wait for; duplicates are kept, and since remove deletes one
         * occurrence at a time, a key added twice has to be handled twice.
         */
        public DelayMsgBuilder mappingKey(String priorKey) {
            this.priorKeys.add(priorKey);
            return this;
        }

        public DelayMsg build() {
            return new DelayMsg(this);
        }
    }
}
