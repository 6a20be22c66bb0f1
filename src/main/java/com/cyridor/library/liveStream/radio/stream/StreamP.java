/*
 * Presents station names by listening on an event channel of type 5 and forwarding each non-empty
 * message to the view's onGnChanged. resume builds the subscription on the first call, registers
 * it with the shared Observable and asks it to replay the previous data. pause unregisters the
 * same subscription object.
 */
package com.cyridor.library.liveStream.radio.stream;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannelContent;

public class StreamP implements IStreamContract.Presenter, ObserverChannelContent {
    private IStreamContract.View view;
    private EventChannelContent eventChannelContent;

    StreamP(IStreamContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {
        if (eventChannelContent == null) {
            // Built lazily and reused on later resumes, so the object registered here is the exact
            // one that pause later unregisters.
            eventChannelContent = new EventChannelContent.Builder().observerCurr(this).
                    type(5).notifyOnUi().build();
        }
        Observable.getInstance().register(eventChannelContent);
        // Runs after registration, so the view receives the latest known name right away instead
        // of waiting for the next event.
        eventChannelContent.notifyBeforeData();//刷新上一条数据
    }

    @Override
    public void pause() {
        Observable.getInstance().unregister(eventChannelContent);
    }

    @Override
    public void update(int type, String gt, String msg) {
        // Messages arriving when there is no view, or with empty text, are dropped; any type other
        // than 5 is also ignored.
        if (view == null || StringUtils.isEmpty(msg)) {
            JMLog.d("no stream view");
            return;
        }
        switch (type) {
            case 5:
                if (!StringUtils.isEmpty(msg)) {
                    if (view != null) {
                        view.onGnChanged(msg);
                    }
                }
                break;
        }
    }
}
