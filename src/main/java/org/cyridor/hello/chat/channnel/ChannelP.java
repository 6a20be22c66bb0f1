/*
 * Presenter that subscribes to the channel library's event bus and forwards events to an
 * IChannelContract.View. start builds two subscriptions once and registers both with the shared
 * Observable. The first carries per-channel content: online count, name, id, radio URL and unread
 * count. The second carries channel lifecycle events: add, deinit, change, failure and forced
 * selection. stop unregisters both and cancels the GPS setting listener keyed by TAG_STATUS.
 * Because the subscriptions are kept in fields, a later start registers the same objects again.
 * Content arrives in update, lifecycle events in the ObserverChannel methods, and each is passed
 * to the view only when the view is non-null.
 */
package org.cyridor.hello.chat.channnel;

import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventChannel;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannel;
import com.cyridor.library.yun.channel.ObserverChannelContent;
import com.cyridor.library.yun.channel.bean.ChannelItem;

import org.cyridor.commonlibrary.pool.AppExecutors;

public class ChannelP implements IChannelContract.Presenter, ObserverChannelContent, ObserverChannel {
    /**
     * Key passed to the GPS setting's cancelListener in stop.
     */
    public static final String TAG_STATUS = "statusTag";
    private IChannelContract.View view;
    private EventChannelContent eventChannelContent = null;
    private EventChannel eventChannel = null;

    public ChannelP(IChannelContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        Log.d(">>>>", "channelP start");
        // Built only on the first start and reused afterwards, so both content and lifecycle
        // callbacks come to this same object and are delivered on the UI thread.
        if (eventChannelContent == null) {
            eventChannelContent = new EventChannelContent
                    .Builder()
                    .observerAll(this)
                    .type(EventChannelContent.TYPE_CHANNEL_OL)
                    .type(EventChannelContent.TYPE_CHANNEL_GN)
                    .type(EventChannelContent.TYPE_CHANNEL_GID)
                    .type(EventChannelContent.TYPE_CHANNEL_RADIO_URL)
                    .type(EventChannelContent.TYPE_CHANNEL_UNREAD_MSG_COUNT)
                    .notifyOnUi()
                    .build();
        }

        if (eventChannel == null) {
            eventChannel = new EventChannel.Builder()
                    .observer(this)
                    .notifyOnUi()
                    .build();
        }

        // Both subscriptions are registered before notifyBeforeData is called on either of them.
        Observable.getInstance().register(eventChannelContent);
        Observable.getInstance().register(eventChannel);

        eventChannelContent.notifyBeforeData();
        eventChannel.notifyBeforeData();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
        Gps.getInstance().getSetting().cancelListener(TAG_STATUS);

        Observable.getInstance().unregister(eventChannelContent);
        Observable.getInstance().unregister(eventChannel);
    }

    /**
     * oldGT is not used; ChannelManager switches to newGt.
     */
    @Override
    public void onSwitchChannel(String newGt, String oldGT) {
        ChannelManager.getInstance().switchChannel(newGt);
    }

    @Override
    public void update(int type, String gt, String msg) {
        // The early return means every case below receives a non-empty msg and a non-null view.
        if (view == null || StringUtils.isEmpty(msg)) {
            JMLog.d("no normal observer");
            return;
        }
        // Types without a case are ignored.
        switch (type) {
            case EventChannelContent.TYPE_CHANNEL_GN:
                Log.d(">>>>", "TYPE_CHANNEL_GN");
                if (!StringUtils.isEmpty(msg) && view != null) {
                    view.onGnChanged(gt, msg);
                }
                break;
            case EventChannelContent.TYPE_CHANNEL_GID:
                Log.d(">>>>", "TYPE_CHANNEL_GID");
                if (!StringUtils.isEmpty(msg) && view != null) {
                    view.onGidChanged(gt, msg);
                }
                break;
            case EventChannelContent.TYPE_CHANNEL_OL:
                // The online count is passed as text; no number parsing happens here.
                view.onUserCountChanged(gt, msg);
                break;
            case EventChannelContent.TYPE_CHANNEL_RADIO_URL:
                if (!StringUtils.isEmpty(msg)) {
                    // Delivery is posted to the main thread. The view and StreamerWrapper's
                    // current type are checked when the task runs, not when the event arrives, and
                    // the URL reaches the view only if that type is 0.
                    AppExecutors.getInstance().mainThread().post(() -> {
                        if (view != null && StreamerWrapper.getInstance().getCurrType() == 0) {
                            view.onChannelRadio(gt, msg);
                        }
                    });
                }
                break;
            case EventChannelContent.TYPE_CHANNEL_UNREAD_MSG_COUNT:
                try {
                    // Example: "3" reaches the view as 3, while "abc" is logged and dropped.
                    int unreadMsgCount = Integer.valueOf(msg);
                    view.onUnreadMsgCountChanged(gt, unreadMsgCount);
                } catch (NumberFormatException e) {
                    JMLog.e("format err : " + msg);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAddNewChannel(String channelTag, ChannelItem channelItem) {
        Log.d(">>>>", "channelP onAddNewChannel");
        if (view != null) {
            view.onAddNewChannel(channelTag, channelItem);
        }
    }

    @Override
    public void onDeinitChannel(String channelTag) {
        // An empty or null tag is dropped before it reaches the view.
        if (view == null || StringUtils.isEmpty(channelTag)) {
            return;
        }
        view.onDeinitChannel(channelTag);
    }

    @Override
    public void onChannelChange(String newTag) {
        if (view != null) {
            view.onChannelChange(newTag);
        }
    }

    @Override
    public void onChannelChangeFailed(String failInfo) {
        if (view != null) {
            view.onChannelChangeFailed(failInfo);
        }
    }

    @Override
    public void onChannelShouldSelect(String selectTag, String errMsg) {
        // selectTag is not forwarded. The event is marked consumed only when a view received it,
        // so with no view it stays unconsumed in ChannelManager.
        if (view != null) {
            view.onChannelShouldSelect(errMsg);
            ChannelManager.getInstance().hasConsumedChannelChangeEvent();
        }
    }

}
