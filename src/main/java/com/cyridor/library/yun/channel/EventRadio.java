/*
 * Relays radio field changes, codes 601 to 606, to one ObserverRadio. Unlike the channel events,
 * this Builder neither adds codes nor overrides type(), so the subscription is whatever the caller
 * set through EventBuilder. notifyBeforeData asks RadioManager, on the network executor, to push
 * the subscribed fields again. doUpdate forwards the code and both strings to observer.update
 * without inspecting them.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.yun.event.Event;

import org.cyridor.commonlibrary.pool.AppExecutors;

public class EventRadio extends EventBridge {

    public static final int TYPE_RADIO_ID = 601;

    public static final int TYPE_RADIO_NAME = 602;

    public static final int TYPE_RADIO_LOGO = 603;

    public static final int TYPE_RADIO_DESC = 604;

    public static final int TYPE_RADIO_TYPE = 605;

    public static final int TYPE_PLAY_TYPE = 606;

    private final ObserverRadio observer;

    private EventRadio(Builder builder) {
        super(builder);
        this.observer = builder.observer;
    }

    public static class Builder extends Event.EventBuilder<Builder> {

        private ObserverRadio observer;

        private boolean justCurr;


        public Builder observer(ObserverRadio observer) {
            this.observer = observer;
            return this;
        }

        /**
         * No codes are added here; an event built without any type() calls has an empty
         * subscription.
         */
        public EventRadio build() {
            return new EventRadio(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

    }

    @Override
    public void notifyBeforeData() {
        // Skips the push when nothing is subscribed or no observer can receive it.
        if (types == null || types.isEmpty() || observer == null) {
            return;
        }

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The subscribed code list itself tells RadioManager which fields to re-send. It
                // runs on the network executor, not the calling thread.
                RadioManager.getInstance().positiveNotify(types);
            }
        });
    }


    @Override
    boolean isValidArg(int type, String gt, String msg) {
        return contain(type);
    }

    @Override
    public void doUpdate(int type, String info1, String info2) {
        // The observer is checked here because isValidArg tests only the subscription.
        if (observer == null) {
            return;
        }
        dispatch(() -> observer.update(type, info1, info2));
    }


}
