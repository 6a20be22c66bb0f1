/*
 * Keeps one adapter item per channel tag and forwards channel events to a listener. Add and delete
 * events create, refresh or remove the map entry before notifying. User-count and unread-count
 * events update the stored item when one exists. Id, name, radio and switch events pass straight
 * through.
 */
package org.cyridor.hello.liveV2.view;

import com.cyridor.library.yun.channel.bean.ChannelItem;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.IChannelContract;

/**
 * The channel view that ChannelP drives for the live and chat screens: it keeps one
 * ChannelAdatperItem per channel tag and hands the changes on to a top panel.
 */
public class ChannelContractImpl implements IChannelContract.View {

    /** What a top panel hears of the channels. */
    public interface IChannelListener {
        void onChannelUserCountChanged(String count, String tag);

        void onChannelAdd(ChannelAdatperItem item, boolean isActive);

        void onChannelDel(ChannelAdatperItem item);

        void onChannelInfoChannel(String tag, String clientID, String name);

        void onChannelRadio(String tag, String text);

        void onChannelChange(String tag);
    }

    private final IChannelListener listener;
    /**
     * Keyed by channel tag; only onAddNewChannel adds entries and only onDeinitChannel removes
     * them.
     */
    private final Map<String, ChannelAdatperItem> items = new HashMap<>();

    public ChannelContractImpl(IChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUserCountChanged(String tag, String count) {
        ChannelAdatperItem item = items.get(tag);
        if (item != null) {
            item.userCount = count;
        }
        // The listener hears the count even when no item exists for the tag, and it takes the
        // count as its first argument.
        listener.onChannelUserCountChanged(count, tag);
    }

    @Override
    public void onChannelRadio(String tag, String channel) {
        listener.onChannelRadio(tag, channel);
    }

    @Override
    public void onGidChanged(String tag, String msg) {
        // The id goes into the listener's clientID slot with a null name, while onGnChanged fills
        // the name slot instead.
        listener.onChannelInfoChannel(tag, msg, null);
    }

    @Override
    public void onAddNewChannel(String channelTag, ChannelItem channelItem) {
        ChannelAdatperItem item = items.get(channelTag);
        // A repeated add for a known tag keeps the existing item and refreshes only its name and
        // online count, so the other fields, such as the unread count, are kept.
        if (item == null) {
            item = new ChannelAdatperItem(channelTag, channelItem.gtn, channelItem.gn, channelItem.gID, channelItem.ol, 0, -1, channelItem.order, channelItem.notice);
            items.put(channelTag, item);
        } else {
            item.channelName = channelItem.gtn;
            item.userCount = channelItem.ol;
        }
        listener.onChannelAdd(item, channelItem.isActive);
    }

    @Override
    public void onDeinitChannel(String channelTag) {
        // Because the entry is removed first, a second deinit for the same tag finds nothing and
        // does not notify the listener again.
        ChannelAdatperItem item = items.remove(channelTag);
        if (item != null) {
            listener.onChannelDel(item);
        }
    }

    @Override
    public void onGnChanged(String tag, String msg) {
        listener.onChannelInfoChannel(tag, null, msg);
    }

    @Override
    public void onUnreadMsgCountChanged(String channelTag, int msgCount) {
        ChannelAdatperItem item = items.get(channelTag);
        if (item != null) {
            item.notificationCount = msgCount;
        }
    }

    @Override
    public void onChannelChange(String newTag) {
        // switchChannel(null) (leaving every channel as the chat screen closes) is no change to a
        // channel the panels could mark
        if (newTag != null) {
            listener.onChannelChange(newTag);
        }
    }

    @Override
    public void onChannelChangeFailed(String failTag) {
    }

    @Override
    public void onChannelShouldSelect(String errMsg) {
    }
}
