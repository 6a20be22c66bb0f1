/*
 * Delivers stateless notices, codes 501 to 512, to one ObserverStateless, passing only the code.
 * Codes come from the caller through EventBuilder, since build adds none. notifyBeforeData picks
 * exactly one subscribed code by a fixed priority and queues it as a UI item on the Scheduler,
 * then commits. doUpdate drops gt and msg and calls newMsg with the type alone.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.yun.event.Event;

public class EventStateless extends EventBridge {

    public static final int TYPE_TABLE_SCREEN = 501;

    public static final int TYPE_COMMUNITY_BASE_URL = 502;

    public static final int TYPE_NOTICE_TEXT = 503;

    public static final int TYPE_LIVE_SELECT = 504;

    public static final int TYPE_LIVE_JOIN = 505;

    public static final int TYPE_WARNING_SING = 506;

    public static final int TYPE_FLEET_CALL = 507;

    public static final int TYPE_ACTION = 508;

    public static final int TYPE_PRE_CALL_LIVE = 509;

    public static final int TYPE_START_PRIVATE_LIVE_PUSH = 510;

    public static final int TYPE_STOP_PRIVATE_LIVE_PUSH = 511;

    public static final int TYPE_FLEET_NAVI = 512;


    private final ObserverStateless observer;

    private EventStateless(Builder builder) {
        super(builder);
        this.observer = builder.observer;
    }

    public static class Builder extends Event.EventBuilder<Builder> {

        private ObserverStateless observer;

        public Builder observer(ObserverStateless observer) {
            this.observer = observer;
            return this;
        }

        public EventStateless build() {
            return new EventStateless(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

    }


    @Override
    public void notifyBeforeData() {

        // With no subscription, nothing is queued and commit is not called.
        if (types == null || types.isEmpty()) {
            return;
        }

        EventItem item;
        // Only one code is queued per call, checked in the order 501, 502, 507, 503, 504, 505,
        // 506, 512. For example, if both 503 and 507 are subscribed, only 507 is queued. Codes 508
        // to 511 are never queued here.
        if (types.contains(TYPE_TABLE_SCREEN)) {
            // gt and msg are empty strings because only the type matters; doUpdate ignores both.
            item = new EventItem.Builder()
                    .eventType(TYPE_TABLE_SCREEN)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_COMMUNITY_BASE_URL)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_COMMUNITY_BASE_URL)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_FLEET_CALL)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_FLEET_CALL)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_NOTICE_TEXT)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_NOTICE_TEXT)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_LIVE_SELECT)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_LIVE_SELECT)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_LIVE_JOIN)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_LIVE_JOIN)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_WARNING_SING)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_WARNING_SING)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else if (types.contains(TYPE_FLEET_NAVI)) {
            item = new EventItem.Builder()
                    .eventType(TYPE_FLEET_NAVI)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build();
            Scheduler.getInstance().add(item);
        } else {
            Scheduler.getInstance().add(null);
        }
        // commit runs once, whichever branch was taken.
        Scheduler.getInstance().commit();
    }

    @Override
    boolean isValidArg(int type, String gt, String msg) {
        // The observer is null-checked here, so doUpdate calls it directly.
        return observer != null && contain(type);
    }

    @Override
    void doUpdate(int type, String gt, String msg) {
        // Only the code reaches the observer.
        dispatch(() -> observer.newMsg(type));
    }
}
