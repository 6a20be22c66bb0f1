/*
 * Forwards channel messages to IActions while the screen is visible. resume registers one event
 * covering action, pre-call-live, private live push start and stop, and fleet navigation messages;
 * pause unregisters it. On each notification newMsg reads the latest matching data held by
 * QNManager or ChannelManager and passes it to the callback. The event is built once and reused
 * across later resume and pause cycles.
 */
package org.cyridor.hello.chat;

import android.util.Log;

import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventStateless;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverStateless;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.net.socket.data.chat.Action;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.PrivateLivePushModel;
import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo;

import org.cyridor.commonlibrary.aty.BasePresenter;

public class FleetLivePresenter implements BasePresenter, ObserverStateless {
    private EventStateless event = null;
    /**
     * May be null; every branch of newMsg checks it before calling.
     */
    private final IActions onCall;

    public interface IActions {
        void navigation(final NavigationInfo info);

        void onAction(BaseInfo<Action> info);

        void onPreCallLive(BaseInfo<Void> info);

        void startLivePush(PrivateLivePushModel info);

        void stopLivePush(Integer info);
    }

    public FleetLivePresenter(final IActions onCall) {
        this.onCall = onCall;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Built lazily on the first resume; later resumes register the same instance again.
        if (event == null) {
            // 508: action, 509: pre call live, 510: start private live, 511: end private live, 512: navigation
            event = new EventStateless.Builder()
                    .type(EventStateless.TYPE_ACTION)
                    .type(EventStateless.TYPE_PRE_CALL_LIVE)
                    .type(EventStateless.TYPE_START_PRIVATE_LIVE_PUSH)
                    .type(EventStateless.TYPE_STOP_PRIVATE_LIVE_PUSH)
                    .type(EventStateless.TYPE_FLEET_NAVI)
                    .observer(this)
                    .notifyOnBackground()
                    .build();
        }

        Log.d(">>>>", "register event " + event);

        // Clearing comes before registering here and after unregistering in pause, so every
        // visible period starts and ends with clearActions.
        QNManager.getInstance().clearActions();
        Observable.getInstance().register(event);
        // Called only after register, so this presenter is already attached as the observer.
        event.notifyBeforeData();
    }

    @Override
    public void pause() {
        Log.d(">>>>", "unregister event " + event);

        Observable.getInstance().unregister(event);
        QNManager.getInstance().clearActions();
    }

    @Override
    public void stop() {

    }

    /**
     * The type only says which kind arrived. The payload is read from the singletons, so whatever
     * they hold at call time is forwarded.
     */
    @Override
    public void newMsg(int type) {
        Log.d(">>>>", "ActionPresenter newMsg");
        if (type == EventStateless.TYPE_ACTION) {
            BaseInfo<Action> actionInfo = QNManager.getInstance().getActionInfo();

            // A null payload or missing callback drops the message silently.
            if (actionInfo == null) return;
            if (onCall == null) return;

            onCall.onAction(actionInfo);
        } else if (type == EventStateless.TYPE_PRE_CALL_LIVE) {
            BaseInfo<Void> info = QNManager.getInstance().preCallLiveInfo;

            if (info == null) return;
            if (onCall == null) return;

            onCall.onPreCallLive(info);
        } else if (type == EventStateless.TYPE_START_PRIVATE_LIVE_PUSH) {
            PrivateLivePushModel info = QNManager.getInstance().privateLivePushModel;

            if (info == null) return;
            if (onCall == null) return;

            onCall.startLivePush(info);
        } else if (type == EventStateless.TYPE_STOP_PRIVATE_LIVE_PUSH) {
            if (onCall == null) return;

            // No payload is read for a stop; 0 is always passed.
            onCall.stopLivePush(0);
        } else if (type == EventStateless.TYPE_FLEET_NAVI) {

            if (onCall == null) return;

            // Navigation info is passed on as returned, with no null check.
            onCall.navigation(ChannelManager.getInstance().getNavigationInfo());
        }
    }
}
