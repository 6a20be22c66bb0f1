/*
 * Forwards Qn events, codes 401 to 404, to one ObserverQn. Builder.build fixes those four
 * subscriptions, and the overridden type() ignores callers. isValidArg checks only that an
 * observer exists and that the code is subscribed. For answer, refuse and over, doUpdate ignores
 * gt and passes msg unchanged through dispatch, with no parsing and no channel check.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.yun.event.Event;

import org.cyridor.commonlibrary.pool.AppExecutors;

public class EventQn extends EventBridge {

    static final int TYPE_QN_ANSWER = 401;

    static final int TYPE_QN_REFUSE = 402;

    static final int TYPE_QN_OVER = 403;

    static final int TYPE_QN_ONLINE = 404;

    private final ObserverQn observer;

    private EventQn(Builder builder) {
        super(builder);
        this.observer = builder.observer;
    }

    public static class Builder extends Event.EventBuilder<Builder> {

        private ObserverQn observer;

        public Builder observer(ObserverQn observer) {
            this.observer = observer;
            return this;
        }

        /**
         * Subscribes all four codes via super.type, because this Builder's type() discards its
         * argument.
         */
        public EventQn build() {
            super.type(TYPE_QN_ANSWER);
            super.type(TYPE_QN_REFUSE);
            super.type(TYPE_QN_OVER);
            super.type(TYPE_QN_ONLINE);
            return new EventQn(this);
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
    public void notifyBeforeData() {
        // Returns early when no codes are subscribed, before anything is submitted to the network
        // executor.
        if (types == null || types.isEmpty()) {
            return;
        }

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    boolean isValidArg(int type, String gt, String msg) {
        return observer != null && contain(type);
    }

    @Override
    void doUpdate(int type, String gt, String msg) {
        switch (type) {
            case TYPE_QN_ANSWER: {
                // msg goes to the observer raw; gt plays no part in any branch.
                dispatch(() -> observer.answer(msg));
            }
            break;
            case TYPE_QN_REFUSE: {
                dispatch(() -> observer.refuse(msg));
            }
            break;
            case TYPE_QN_OVER: {
                dispatch(() -> observer.over(msg));
            }
            break;
            default:
                break;
        }
    }
}
