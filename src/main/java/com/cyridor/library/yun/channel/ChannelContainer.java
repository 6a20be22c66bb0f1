/*
 * Keeps the registered channels in a process-wide singleton with two maps that share the same
 * Channel objects, one keyed by gID and one by gt, plus one current channel. Map changes happen
 * under lock and the current channel under currLock. Methods that need both take them one after
 * the other, never nested, and call setActiveStatus and the listener only after releasing them.
 * Switching or removing the current channel deactivates the old one, activates any new one, and
 * tells currExistListener whether a current channel now exists.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

class ChannelContainer {

    /**
     * volatile, so the double-checked locking in getInstance and clear publishes a fully built
     * instance.
     */
    private volatile static ChannelContainer instance;
    /**
     * Each registered channel appears in both maps; add and the remove methods keep the pair in
     * step under lock.
     */
    private ConcurrentHashMap<String, Channel> gidChannelsMap = new ConcurrentHashMap<>(10);
    private ConcurrentHashMap<String, Channel> gtChannelsMap = new ConcurrentHashMap<>(10);
    private final Object lock = new Object();
    /**
     * Guarded by currLock, apart from the maps, so reading the current channel does not wait on
     * map updates.
     */
    private Channel currChannel = null;
    private final Object currLock = new Object();
    /**
     * Receives true when a current channel exists after a change and false when it has been
     * cleared.
     */
    private Consumer<Boolean> currExistListener;

    private ChannelContainer() {

    }

    public static ChannelContainer getInstance() {
        if (instance == null) {
            synchronized (ChannelContainer.class) {
                if (instance == null) {
                    instance = new ChannelContainer();
                }
            }
        }

        return instance;
    }

    /**
     * Swaps in an empty container rather than clearing the maps, so callers still holding the old
     * instance keep its channels. No channel is deactivated and the listener is not carried over.
     */
    public static void clear() {
        if (instance != null) {
            synchronized (ChannelContainer.class) {
                if (instance != null) {
                    instance = new ChannelContainer();
                }
            }
        }
    }

    /**
     * Returns null, not an empty list, when nothing is registered; otherwise returns a copied list
     * that later map changes do not alter.
     */
    List<Channel> getChannelList() {
        synchronized (lock) {
            if (gtChannelsMap.isEmpty()) {
                return null;
            }

            return new ArrayList<>(gtChannelsMap.values());
        }
    }

    List<String> getAllGt() {
        synchronized (lock) {
            if (gtChannelsMap.isEmpty()) {
                return null;
            }

            return new ArrayList<>(gtChannelsMap.keySet());
        }
    }

    List<String> getAllGid() {
        synchronized (lock) {
            if (gidChannelsMap.isEmpty()) {
                return null;
            }

            return new ArrayList<>(gidChannelsMap.keySet());
        }
    }

    /**
     * The error is only logged: the channel is still stored, and an add with an existing gID or gt
     * replaces that map's entry. Every added channel starts inactive, including one that is
     * current.
     */
    void add(Channel channel) {
        // ------	gID & gt valid	------
        if (StringUtils.isEmpty(channel.gID) || StringUtils.isEmpty(channel.gt)) {
            JMLog.e("container register err");
        }

        synchronized (lock) {
            gidChannelsMap.put(channel.gID, channel);
            gtChannelsMap.put(channel.gt, channel);
        }
        channel.setActiveStatus(false);
    }

    /**
     * Returns the removed channel or null. If it matches the current channel by gID, the current
     * channel is cleared. After currLock is released, that channel is deactivated and the listener
     * is told false.
     */
    Channel removeByGt(String gt) {
        Channel previous;
        synchronized (lock) {
            // The paired entry in the other map is removed by the channel itself, as changeKey
            // may have moved it to a key that the channel's gID does not yet hold.
            Channel target = gtChannelsMap.remove(gt);
            if (target == null) {
                previous = null;
            } else {
                // values().remove drops one entry whose value equals the channel, whatever gID key
                // it sits under.
                gidChannelsMap.values().remove(target);
                previous = target;
            }
        }

        boolean cbNotify = false;
        synchronized (currLock) {
            if (previous != null && currChannel != null && previous.gID.equals(currChannel.gID)) {
                currChannel = null;
                JMLog.d("remove channel by gt, previous = " + previous.gt + previous.gID);
                cbNotify = true;
            }
        }

        if (cbNotify) {
            previous.setActiveStatus(false);
            Optional.ofNullable(currExistListener).ifPresent(consumer -> consumer.accept(false));
        }
        return previous;
    }

    /**
     * Removes by gID and then drops the gt entry named by that channel. The value returned is what
     * the gt map held, so if that gt was already gone it returns null and leaves the current
     * channel as it is.
     */
    Channel removeByGid(String groupId) {
        Channel previous;
        synchronized (lock) {
            Channel target = gidChannelsMap.remove(groupId);
            if (target == null) {
                previous = null;
            } else {
                previous = gtChannelsMap.remove(target.gt);
            }
        }

        boolean cbNotify = false;
        synchronized (currLock) {
            if (previous != null && currChannel != null && previous.gID.equals(currChannel.gID)) {
                currChannel = null;
                JMLog.d("remove channel by gid, previous = " + previous.gt + previous.gID);
                cbNotify = true;
            }
        }

        if (cbNotify) {
            previous.setActiveStatus(false);
            Optional.ofNullable(currExistListener).ifPresent(consumer -> consumer.accept(false));
        }
        return previous;
    }

    /*
    change gid of a registered channel
     */
    void changeKey(String oldKey, String newKey) {
        // Moves the channel from oldKey to newKey in the gID map only; it touches neither its gID
        // field nor the gt map. If the channel's gt is no longer registered, the channel is
        // dropped from the gID map instead of being moved. An unknown oldKey does nothing, and an
        // existing newKey entry is overwritten.
        synchronized (lock) {
            Channel channel = gidChannelsMap.remove(oldKey);
            if (channel != null) {
                // gt existing in this group
                if (gtChannelsMap.get(channel.gt) != null) {
                    gidChannelsMap.put(newKey, channel);
                }
            }
        }
    }

    Channel getByGid(String gid) {
        synchronized (lock) {
            return gidChannelsMap.isEmpty() ? null : gidChannelsMap.get(gid);
        }
    }

    Channel getByGt(String groupType) {
        synchronized (lock) {
            return gtChannelsMap.isEmpty() ? null : gtChannelsMap.get(groupType);
        }
    }

    /**
     * Calls the new listener at once with the present state, so a late subscriber learns whether a
     * current channel exists without waiting for a change. Passing null stops all later
     * notifications.
     */
    void setCurrExistListener(Consumer<Boolean> currExistListener) {
        this.currExistListener = currExistListener;
        Optional.ofNullable(currExistListener)
                .ifPresent(consumer -> consumer.accept(currChannel != null));
    }

    /**
     * A null gt clears the current channel and always returns true, notifying false even if
     * nothing was current. An unknown gt returns false and changes nothing. A known one becomes
     * current and the listener gets true. The previous channel is deactivated before the target is
     * activated, so reselecting the same channel ends with it active.
     */
    boolean changeCurrByGt(String groupType) {
        if (groupType == null) {
            Channel previous = null;
            synchronized (currLock) {
                if (currChannel != null) {
                    previous = currChannel;
                    currChannel = null;
                }
            }

            if (previous != null) {
                previous.setActiveStatus(false);
            }


            JMLog.d("changeChannel to null by gt, previous = "
                    + (previous == null ? "null" : previous.gt + previous.gID));

            Optional.ofNullable(currExistListener).ifPresent(consumer -> consumer.accept(false));
            return true;
        }

        Channel target;
        synchronized (lock) {
            target = gtChannelsMap.get(groupType);
        }

        if (target != null) {
            Channel previous = null;
            synchronized (currLock) {
                if (currChannel != null) {
                    previous = currChannel;
                }
                currChannel = target;
            }

            JMLog.d("changeChannel by gt, previous = "
                    + (previous == null ? "null" : (previous.gt + "--" + previous.gID))
                    + ", curr = " + target.gt + target.gID);

            if (previous != null) {
                previous.setActiveStatus(false);
            }
            target.setActiveStatus(true);
            Optional.ofNullable(currExistListener).ifPresent(consumer -> consumer.accept(true));
            return true;
        }
        return false;
    }

    /**
     * Same rules as changeCurrByGt, with the lookup done in the gID map.
     */
    boolean changeCurrByGid(String groupId) {
        if (groupId == null) {
            Channel previous = null;
            synchronized (currLock) {
                if (currChannel != null) {
                    previous = currChannel;
                    currChannel = null;
                }
            }

            if (previous != null) {
                previous.setActiveStatus(false);
            }

            JMLog.d("changeChannel to null by gid, previous = "
                    + (previous == null ? "null" : previous.gt + previous.gID));
            Optional.ofNullable(currExistListener).ifPresent(consumer -> consumer.accept(false));
            return true;
        }

        Channel target;
        synchronized (lock) {
            target = gidChannelsMap.get(groupId);
        }

        if (target != null) {
            Channel previous = null;
            synchronized (currLock) {
                if (currChannel != null) {
                    previous = currChannel;
                }
                currChannel = target;
            }

            JMLog.d("changeChannel by gid, previous = "
                    + (previous == null ? "null" : (previous.gt + "--" + previous.gID))
                    + ", curr = " + target.gt + target.gID);

            if (previous != null) {
                previous.setActiveStatus(false);
            }
            target.setActiveStatus(true);
            Optional.ofNullable(currExistListener).ifPresent(consumer -> consumer.accept(true));
            return true;
        }
        return false;
    }

    public Channel getCurrChannel() {
        synchronized (currLock) {
            return currChannel;
        }
    }


    /**
     * Takes the first key in the map's unspecified iteration order. With nothing registered it
     * returns a new empty Channel, never null.
     */
    public Channel getArbitraryChannel() {
        synchronized (lock) {
            Optional<String> any = gidChannelsMap.keySet().stream().findFirst();
            if (any.isPresent()) {
                String key = any.get();
                return gidChannelsMap.get(key);
            } else {
                return new Channel();
            }
        }


    }

    String getCurrGt() {
        synchronized (currLock) {
            return currChannel == null ? null : currChannel.gt;
        }
    }

    String getCurrGid() {
        synchronized (currLock) {
            return currChannel == null ? null : currChannel.gID;
        }
    }

    boolean isCurrShareGps() {
        synchronized (currLock) {
            return currChannel != null && currChannel.isShareGps();
        }
    }

    boolean hasCurrChannel() {
        synchronized (currLock) {
            return currChannel != null;
        }
    }

    /**
     * A current channel whose gt is "rt" counts as live and any other gt as chat; both checks are
     * false when no channel is current.
     */
    boolean currIsLive() {
        synchronized (currLock) {
            return currChannel != null && "rt".equals(currChannel.gt);
        }
    }

    boolean currIsChat() {
        synchronized (currLock) {
            return currChannel != null && !"rt".equals(currChannel.gt);
        }
    }

    /**
     * Re-sends the active status to the current channel without calling the listener; does nothing
     * when no channel is current.
     */
    void positiveNotifyCurr() {
        Channel ch;
        synchronized (currLock) {
            ch = currChannel;
        }

        if (ch != null) {
            ch.setActiveStatus(true);
        }
    }
}
