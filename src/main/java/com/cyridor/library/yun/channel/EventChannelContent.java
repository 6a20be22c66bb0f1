/*
 * Delivers content changes of channels to one ObserverChannelContent, such as name, notice, unread
 * count or share events. It covers either every channel or only the current one. An event needs a
 * registered type and a non-empty gt. doUpdate then applies the current-channel filter and
 * dispatches observer.update. notifyBeforeData asks the matching channels, on the network IO
 * thread, to send their state again for the registered types.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.StringUtils;

import java.util.List;

import org.cyridor.commonlibrary.pool.AppExecutors;

public class EventChannelContent extends EventBridge {
    public static final int TYPE_CHANNEL_GTN = 1;
    public static final int TYPE_CHANNEL_OL = 2;
    public static final int TYPE_CHANNEL_NOTICE = 3; // group notice changed
    public static final int TYPE_CHANNEL_GID = 4;    // group id changed
    public static final int TYPE_CHANNEL_GN = 5;    // group name changed
    public static final int TYPE_CHANNEL_GRID = 11; // gridId changed
    public static final int TYPE_CHANNEL_UNREAD_MSG_COUNT = 21; // unread msg count changed
    public static final int TYPE_CHANNEL_VOICE = 22;
    public static final int TYPE_CHANNEL_VOICE_TIP = 23;
    public static final int TYPE_CHANNEL_RADIO_URL = 31; // video radio station attribute "url" changed
    public static final int TYPE_CHANNEL_RADIO_TYPE = 32; // change channel server radio type
    public static final int TYPE_POKE = 52;
    public static final int TYPE_SEND_IMAGE= 53;
    public static final int TYPE_LOTTERY = 49; // 抽奖活动通知
    public static final int TYPE_RED_CODE = 50;// 红包口令通知
    public static final int TYPE_SHARE_GPS = 51;// 分享位置通知
    public static final int TYPE_CHANNEL_TP = 41;
    public static final int TYPE_CHANNEL_ORDER = 42;
    public static final int TYPE_CHANNEL_SYS = 43;
    public static final int TYPE_CHANNEL_GH = 44;
    public static final int TYPE_CHANNEL_GM = 45;
    public static final int TYPE_USER_SHARED_MEDIA = 54;
    public static final int TYPE_DRAW = 55;
    public static final int TYPE_RED_PACKET= 56;
    public static final int TYPE_BAG = 57;
    public static final int TYPE_TOP_MSG = 58;
    public static final int TYPE_VOTE = 59;

    /**
     * Set by whichever builder method is called last: true for observerCurr, false for
     * observerAll.
     */
    private final boolean justCurr;
    private final ObserverChannelContent observer;

    private EventChannelContent(Builder builder) {
        super(builder);
        this.justCurr = builder.justCurr;
        observer = builder.observer;
    }

    @Override
    boolean isValidArg(int what, String gt, String msg) {
        // A null observer passes this check and is caught in doUpdate instead.
        return contain(what) && !StringUtils.isEmpty(gt);
    }


    @Override
    public void doUpdate(int what, String groupType, String msg) {
        if (observer == null) {
            return;
        }

        if (justCurr) {
            // Compared with the current gt when doUpdate runs, so events for a channel that is not
            // current at that moment are dropped.
            if (groupType != null && groupType.equals(ChannelContainer.getInstance().getCurrGt())) {
                dispatch(() -> observer.update(what, groupType, msg));
            }
        } else {
            dispatch(() -> observer.update(what, groupType, msg));
        }
    }


    @Override
    public void notifyBeforeData() {
        if (types == null || types.isEmpty() || observer == null) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // In current-only mode Scheduler.commit is not called here, unlike the
                // all-channels branch.
                if (justCurr) {
                    Channel channel = ChannelContainer.getInstance().getCurrChannel();
                    if (channel != null) {
                        channel.positiveNotify(types);
                    }
                } else {
                    List<Channel> list = ChannelContainer.getInstance().getChannelList();
                    if (list != null && !list.isEmpty()) {
                        for (Channel channel : list) {
                            channel.positiveNotify(types);
                        }
                    }

                   // Commit runs even when no channel is registered.
                   Scheduler.getInstance().commit();
                }
            }
        });
    }

    public static class Builder extends EventBuilder<Builder> {
        private ObserverChannelContent observer;
        private boolean justCurr;

        public Builder observerCurr(ObserverChannelContent observer) {
            this.justCurr = true;
            this.observer = observer;
            return this;
        }

        public Builder observerAll(ObserverChannelContent observer) {
            this.justCurr = false;
            this.observer = observer;
            return this;
        }

        public EventChannelContent build() {
            return new EventChannelContent(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

    }
}
