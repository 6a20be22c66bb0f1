/*
 * Delivers channel lifecycle events to one ObserverChannel: added, removed, switch succeeded,
 * switch failed, and should select. notifyBeforeData replays the present state on the network IO
 * thread. It queues the pending channel change event and one add event per registered gt in
 * Scheduler. doUpdate maps each accepted type to the matching observer callback and runs it
 * through dispatch.
 */
package com.cyridor.library.yun.channel;

import android.util.Log;

import com.cyridor.library.yun.event.Event;

import java.util.List;

import org.cyridor.commonlibrary.pool.AppExecutors;

public class EventChannel extends EventBridge {
    static final int TYPE_CHANNEL_ADD = 101;  // groupType
    static final int TYPE_CHANNEL_REMOVE = 102; // groupType
    static final int TYPE_CHANNEL_SWITCH_SUCC = 103; // groupType
    static final int TYPE_CHANNEL_SWITCH_FAIL = 104; // groupType
    static final int TYPE_CHANNEL_SHOULD_SELECT = 105; // groupType
    private final ObserverChannel observer;

    private EventChannel(Builder builder) {
        super(builder);
        observer = builder.observer;
    }

    @Override
    boolean isValidArg(int what, String gt, String msg) {
        // With no observer every event is rejected here, so doUpdate calls observer without its
        // own null check.
        return observer != null && contain(what);
    }

    @Override
    public void notifyBeforeData() {
        if (types == null || types.isEmpty()) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
//                 -------------------	POSITIVE - LAST CHANNEL CHANGE	-------------------
                Scheduler.getInstance().add(ChannelManager.getInstance().getMustDeliveryChannelChangeEvent());

//                 -------------------	ITERATE - ALL CHAT CHANNEL	------------------
                List<String> list = ChannelContainer.getInstance().getAllGt();
                // Commit only happens when at least one gt is registered; otherwise only the
                // channel change event has been added. Each add event carries its gt as msg too.
                if (list != null && !list.isEmpty()) {

                    for (String gt : list) {
                        EventItem eventAll = new EventItem.Builder()
                                .eventType(TYPE_CHANNEL_ADD)
                                .gt(gt)
                                .msg(gt)
                                .forUi()
                                .build();
                        Scheduler.getInstance().add(eventAll);
                    }
                    Scheduler.getInstance().commit();
                }
            }
        });
    }


    @Override
    void doUpdate(int what, String groupType, String msg) {
        switch (what) {
            case TYPE_CHANNEL_ADD:
                // The channel is looked up again when the event is handled; if it was removed
                // after the event was queued, no callback is made.
                Channel channel = ChannelContainer.getInstance().getByGt(groupType);
                if (channel != null) {
                    dispatch(() -> observer.onAddNewChannel(groupType, channel.genCBItem()));
                }
                break;

            case TYPE_CHANNEL_REMOVE: {
                dispatch(() -> observer.onDeinitChannel(groupType));
                break;
            }
            case TYPE_CHANNEL_SWITCH_SUCC: {
                Log.d(">>>>", "doUpdate:" + groupType);
                dispatch(() -> observer.onChannelChange(groupType));
                break;
            }
            case TYPE_CHANNEL_SWITCH_FAIL: {
                dispatch(() -> observer.onChannelChangeFailed(groupType));
                break;
            }
            case TYPE_CHANNEL_SHOULD_SELECT: {
                dispatch(() -> observer.onChannelShouldSelect(groupType, msg));
                break;
            }

        }
    }

    public static class Builder extends EventBuilder<Builder> {
        private ObserverChannel observer;

        public Builder observer(ObserverChannel observer) {
            this.observer = observer;
            return this;
        }

        public EventChannel build() {

            // super.type skips the no-op override below, so these five types are always the ones
            // registered.
            super.type(TYPE_CHANNEL_ADD);
            super.type(TYPE_CHANNEL_REMOVE);
            super.type(TYPE_CHANNEL_SWITCH_SUCC);
            super.type(TYPE_CHANNEL_SWITCH_FAIL);
            super.type(TYPE_CHANNEL_SHOULD_SELECT);
            return new EventChannel(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public Builder type(int what) {
            // types are fixed in build(), ignore custom ones
            return this;
        }
    }
}
