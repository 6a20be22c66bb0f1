/*
 * Routes channel message events to one ObserverChannelMsg. Its Builder always subscribes to the
 * fixed codes 201 to 204, and the public type() setter ignores its argument, so callers cannot
 * change that set. isValidArg accepts an event only when an observer exists, the type is
 * subscribed, and gt matches the current channel's gt or gid. doUpdate looks the channel up in
 * ChannelContainer and passes a single item, the whole message list, or the close text to the
 * observer through dispatch. notifyBeforeData pushes the current state again: it triggers a
 * replace on the current channel and queues one close event per closed channel on the Scheduler.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.event.Event;

import java.util.ArrayList;
import java.util.Map;

public class EventChannelMsg extends EventBridge {

    /**
     * Codes 201 to 204 are this event's whole range, and build() subscribes all four of them.
     */
    static final int TYPE_CHANNEL_ADD_MSG = 201;

    static final int TYPE_CHANNEL_REPLACE_MSG = 202;

    static final int TYPE_CHANNEL_UPDATE_MSG = 203;

    static final int TYPE_CHANNEL_CLOSE = 204;

    private final ObserverChannelMsg observer;

    private EventChannelMsg(Builder builder) {
        super(builder);
        this.observer = builder.observer;
    }

    public static class Builder extends Event.EventBuilder<Builder> {

        private ObserverChannelMsg observer;

        public Builder observer(ObserverChannelMsg observer) {
            this.observer = observer;
            return this;
        }

        /**
         * The super.type calls are how the base builder gets the subscriptions, because this
         * Builder's own type() drops its argument.
         */
        public EventChannelMsg build() {
            super.type(TYPE_CHANNEL_ADD_MSG);
            super.type(TYPE_CHANNEL_REPLACE_MSG);
            super.type(TYPE_CHANNEL_UPDATE_MSG);
            super.type(TYPE_CHANNEL_CLOSE);
            return new EventChannelMsg(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Discards the requested type and returns this, so the subscribed set stays exactly what
         * build() registers.
         */
        @Override
        public Builder type(int type) {
            return this;
        }
    }

    @Override
    boolean isValidArg(int type, String gt, String msg) {
        // gt must be non-empty and equal the current gt or the current gid. For example, with
        // current gt "A" and gid "B", an event for "B" passes here. doUpdate's update, add and
        // replace branches compare only with getCurrGt, so that event reaches the observer only as
        // a close.
        return observer != null && contain(type) && !StringUtils.isEmpty(gt) && (gt.equals(ChannelContainer.getInstance().getCurrGt()) ||
                gt.equals(ChannelContainer.getInstance().getCurrGid()));
    }

    @Override
    void doUpdate(int type, String gt, String msg) {
        switch (type) {
            case TYPE_CHANNEL_UPDATE_MSG: {
                ChannelMsgItem item;
                // msg is used as the key to find the item in the current channel. If no item
                // matches, nothing is dispatched.
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    item = ChannelContainer.getInstance().getByGt(gt).getMsgItem(msg);
                    if (item != null) {
                        dispatch(() -> observer.update(gt, item));
                    }
                }
            }
            break;
            case TYPE_CHANNEL_ADD_MSG: {
                Channel channel;
                ChannelMsgItem item;
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // Same lookup as update, but the channel is checked for null before its
                        // item is read.
                        item = channel.getMsgItem(msg);
                        if (item != null) {
                            dispatch(() -> observer.add(gt, item));
                        }
                    }
                }
            }
            break;
            case TYPE_CHANNEL_REPLACE_MSG: {
                Channel channel;
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // Passes the channel's full message list and does not use msg. It is
                        // dispatched only when the current channel is found.
                        dispatch(() -> observer.replace(gt, channel.getMsgs()));
                    }
                }
            }
            break;
            case TYPE_CHANNEL_CLOSE:
                // Close skips the current-channel check. Here msg carries the close text, not an
                // item key.
                dispatch(() -> observer.onCloseChannel(gt, msg));
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyBeforeData() {
        //replace message
        Channel currChannel = ChannelContainer.getInstance().getCurrChannel();
        // With no current channel, no replace is pushed. Otherwise positiveNotify is asked for
        // just the replace code, so the observer gets the full list again.
        if (currChannel != null) {
            final ArrayList<Integer> list = new ArrayList<>();
            list.add(TYPE_CHANNEL_REPLACE_MSG);
            currChannel.positiveNotify(list);
        }

        //close channel
        Map<String, Channel> closedChannel = ChannelManager.getInstance().getClosedChannel();
        // Each closed channel yields one UI item with its gt and closeText. commit runs once,
        // after every add, and only when at least one channel was closed.
        if (closedChannel != null && !closedChannel.isEmpty()) {
            for (Channel channel : closedChannel.values()) {
                final EventItem item = new EventItem.Builder().eventType(TYPE_CHANNEL_CLOSE)
                        .gt(channel.gt)
                        .msg(channel.closeText)
                        .forUi()
                        .build();
                Scheduler.getInstance().add(item);
            }
            Scheduler.getInstance().commit();
        }
    }


}
