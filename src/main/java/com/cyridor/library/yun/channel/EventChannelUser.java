/*
 * Routes channel user events, codes 301 to 304, to one ObserverChannelUser. The set of codes is
 * fixed by Builder.build, and the overridden type() ignores callers. isValidArg requires gt to
 * equal the current channel's gt; unlike message events, the gid does not count. doUpdate uses msg
 * as a user key for add and update, passes it unchanged for remove, and passes the channel's whole
 * user map for replace, each through dispatch. notifyBeforeData asks the current channel to
 * re-emit the replace event.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.event.Event;

import java.util.ArrayList;
import java.util.Map;

public class EventChannelUser extends EventBridge {

    public static final int TYPE_CHANNEL_USER_ADD = 301;

    public static final int TYPE_CHANNEL_USER_REMOVE = 302;

    public static final int TYPE_CHANNEL_USER_UPDATE = 303;

    public static final int TYPE_CHANNEL_USER_REPLACE = 304;

    private final ObserverChannelUser observer;

    /**
     * This constructor is public, unlike those of the other events. Calling it directly skips the
     * four super.type calls that Builder.build makes.
     */
    public EventChannelUser(Builder builder) {
        super(builder);
        this.observer = builder.observer;
    }

    public static class Builder extends Event.EventBuilder<Builder> {

        private ObserverChannelUser observer;

        public Builder observer(ObserverChannelUser observer) {
            this.observer = observer;
            return this;
        }

        public EventChannelUser build() {
            super.type(TYPE_CHANNEL_USER_ADD);
            super.type(TYPE_CHANNEL_USER_REMOVE);
            super.type(TYPE_CHANNEL_USER_UPDATE);
            super.type(TYPE_CHANNEL_USER_REPLACE);
            return new EventChannelUser(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public Builder type(int type) {
            return this;
        }
    }

    @Override
    boolean isValidArg(int type, String gt, String msg) {
        // Only the current gt is accepted here. An empty gt or another channel's gt makes the
        // event invalid.
        return observer != null
                && contain(type)
                && !StringUtils.isEmpty(gt) && gt.equals(ChannelContainer.getInstance().getCurrGt());
    }

    @Override
    void doUpdate(int type, String gt, String msg) {
        switch (type) {
            case TYPE_CHANNEL_USER_ADD: {
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    Channel channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // msg is the key of the user inside the current channel. If it finds no
                        // user, nothing is dispatched.
                        OnlineUser user = channel.getUser(msg);
                        if (user != null) {
                            dispatch(() -> observer.add(gt, user));
                        }
                    }
                }
            }
            break;
            case TYPE_CHANNEL_USER_UPDATE: {
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    Channel channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        OnlineUser user = channel.getUser(msg);
                        if (user != null) {
                            dispatch(() -> observer.update(gt, user));
                        }
                    }
                }
            }
            break;
            case TYPE_CHANNEL_USER_REMOVE:
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    // The user is not looked up, so removal still reaches the observer after the
                    // channel no longer holds that user.
                    dispatch(() -> observer.remove(gt, msg));
                }
                break;
            case TYPE_CHANNEL_USER_REPLACE: {
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    Channel channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // The channel's user map is handed over as returned by getUserList,
                        // untyped, together with gt.
                        Map userList = channel.getUserList();
                        dispatch(() -> observer.replace(gt, userList));
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void notifyBeforeData() {
        //replace user
        Channel currChannel = ChannelContainer.getInstance().getCurrChannel();
        // With no current channel nothing happens. Otherwise only the replace code is requested,
        // so the observer receives the full user map.
        if (currChannel != null) {
            final ArrayList<Integer> list = new ArrayList<>();
            list.add(TYPE_CHANNEL_USER_REPLACE);
            currChannel.positiveNotify(list);
        }
    }
}
