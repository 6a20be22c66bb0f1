/*
 * Connects the channel message bus to a message view. start() registers one observer event for
 * this presenter, the bus then calls the four observer methods, and each passes its arguments
 * unchanged to the view until stop() unregisters that same event.
 */
package org.cyridor.hello.chat.msgadapter;

import com.cyridor.library.yun.channel.EventChannelMsg;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannelMsg;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.List;

/**
 * Subscribes to the current channel's message events and hands them to the message view.
 */
public class RecycleP implements IRecycleContract.Presenter, ObserverChannelMsg {
    private final IRecycleContract.View view;
    private EventChannelMsg eventChannelMsg = null;

    public RecycleP(IRecycleContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The event is built only once and then kept, so a start() after stop() registers the very
        // object that stop() removes.
        if (eventChannelMsg == null) {
            eventChannelMsg = new EventChannelMsg.Builder()
                    .observer(this)
                    .notifyOnUi()
                    .build();
        }
        Observable.getInstance().register(eventChannelMsg);
        eventChannelMsg.notifyBeforeData();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        // Removes the event that start() registered; resume() and pause() leave the registration
        // as it is.
        Observable.getInstance().unregister(eventChannelMsg);
    }

    @Override
    public void update(String gt, ChannelMsgItem item) {
        view.update(gt, item);
    }

    @Override
    public void add(String gt, ChannelMsgItem item) {
        view.add(gt, item);
    }

    @Override
    public void replace(String gt, List<ChannelMsgItem> msgs) {
        view.replace(gt, msgs);
    }

    @Override
    public void onCloseChannel(String gt, String closeText) {
        view.onCloseChannel(gt, closeText);
    }
}
