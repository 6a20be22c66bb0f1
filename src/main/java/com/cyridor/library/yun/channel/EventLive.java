/*
 * Delivers live-room events, codes 5001 to 5003, to one ObserverLive. isValidArg checks only the
 * observer and the subscription; each doUpdate branch checks gt against the current channel itself
 * and requires the channel to exist. The branch then parses msg as JSON with GsonUtils into the
 * matching model, and dispatches that model with gt only when parsing returns non-null. The
 * Builder fixes the subscribed codes and ignores its public type().
 */
package com.cyridor.library.yun.channel;

import android.util.Log;

import com.cyridor.library.yun.event.Event;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;

public class EventLive extends EventBridge {

    static final int TYPE_LIVE_SAFE_CHECK = 5001;

    static final int TYPE_LIVE_VIP_ZAN = 5002;

    static final int TYPE_LIVE_GIFT = 5003;

    private final ObserverLive observer;

    private EventLive(Builder builder) {
        super(builder);
        this.observer = builder.observer;
    }

    public static class Builder extends Event.EventBuilder<Builder> {

        private ObserverLive observer;

        public Builder observer(ObserverLive observer) {
            this.observer = observer;
            return this;
        }

        /**
         * Registers 5001, 5003 and 5002. The order does not matter, since these three calls are
         * the only way codes enter the subscription.
         */
        public EventLive build() {
            super.type(TYPE_LIVE_SAFE_CHECK);
            super.type(TYPE_LIVE_GIFT);
            super.type(TYPE_LIVE_VIP_ZAN);
            return new EventLive(this);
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

    /**
     * Returns early when nothing is subscribed, before any work goes to the network executor.
     */
    @Override
    public void notifyBeforeData() {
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
        // gt is deliberately left unchecked here. Each doUpdate branch compares it with getCurrGt
        // and looks up the channel.
        return observer != null && contain(type);
    }

    @Override
    void doUpdate(int type, String gt, String msg) {
        switch (type) {
            case TYPE_LIVE_SAFE_CHECK: {
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    Channel channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // msg is parsed as a LiveCheckSignModel. A null from gsonToBean suppresses
                        // dispatch, and so does a missing channel or a gt that is not current.
                        LiveCheckSignModel model = GsonUtils.gsonToBean(msg, LiveCheckSignModel.class);

                        if (model != null) {
                            dispatch(() -> observer.safeCheck(gt, model));
                        }
                    }
                }
            }
            break;
            case TYPE_LIVE_VIP_ZAN: {
                Log.d(">>>>", "TYPE_LIVE_VIP_ZAN");
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    Channel channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // Same pattern as the safe check, but parsed as a LiveZanModel and sent to
                        // liveVipZan.
                        LiveZanModel model = GsonUtils.gsonToBean(msg, LiveZanModel.class);

                        if (model != null) {
                            dispatch(() -> observer.liveVipZan(gt, model));
                        }
                    }
                }
            }
            break;
            case TYPE_LIVE_GIFT: {
                if (gt != null && gt.equals(ChannelContainer.getInstance().getCurrGt())) {
                    Channel channel = ChannelContainer.getInstance().getByGt(gt);
                    if (channel != null) {
                        // Same pattern again, parsed as a LiveGiftModel and sent to liveGift.
                        LiveGiftModel model = GsonUtils.gsonToBean(msg, LiveGiftModel.class);

                        if (model != null) {
                            dispatch(() -> observer.liveGift(gt, model));
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }
}
