/*
 * Forwards fleet-call notifications to the consumer given at construction while the screen is
 * resumed. resume builds the stateless event once, registers it with the shared Observable, then
 * calls notifyBeforeData on it. pause unregisters it, so resume and pause are expected to come in
 * pairs. newMsg reads the current fleet info from QNManager and passes its message to the
 * consumer.
 */
package org.cyridor.hello.fleet;

import android.util.Log;

import com.cyridor.library.yun.channel.EventStateless;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverStateless;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BasePresenter;
import org.cyridor.hello.fleet.model.FleetMsg;

public class FleetPresenter implements BasePresenter, ObserverStateless {

    /**
     * Built lazily on the first resume and reused afterwards, so register and unregister see the
     * same instance.
     */
    private EventStateless event = null;
    private final Consumer<FleetMsg> onCall;

    public FleetPresenter(Consumer<FleetMsg> onCall) {
        this.onCall = onCall;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        if (event == null) {
            event = new EventStateless.Builder()
                    .type(EventStateless.TYPE_FLEET_CALL)
                    .observer(this)
                    .notifyOnBackground()
                    .build();
        }
        Log.d(">>>>", "register event " + event);
        Observable.getInstance().register(event);
        event.notifyBeforeData();
    }

    @Override
    public void pause() {
        Log.d(">>>>", "unregister event " + event);
        Observable.getInstance().unregister(event);
    }

    @Override
    public void stop() {

    }

    @Override
    public void newMsg(int type) {
        // Other event types are ignored, and a null fleet info sends nothing; the message object
        // is cast to FleetMsg.
        if (type == EventStateless.TYPE_FLEET_CALL) {
            BaseInfo fleetInfo = QNManager.getInstance().getFleet();
            if (fleetInfo != null) {
                    onCall.accept((FleetMsg)fleetInfo.msgObj);
            }
        }
    }
}
