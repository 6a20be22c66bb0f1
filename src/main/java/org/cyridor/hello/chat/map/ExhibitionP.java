/*
 * Feeds a map view with online users, pokes and SOS alerts. start registers two observers with
 * Observable: a user observer notified on the UI thread and a poke observer notified in the
 * background. stop unregisters both. resume installs sosListener on QNManager and pause removes
 * it, so SOS alerts arrive only between those calls. Callbacks that arrive off the UI thread post
 * to the main thread before touching the view.
 */
package org.cyridor.hello.chat.map;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.EventChannelUser;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannelContent;
import com.cyridor.library.yun.channel.ObserverChannelUser;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.channel.UserContainer;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.PokeInfo;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.util.VoiceManager;

public class ExhibitionP implements ExhibitionContract.Presenter, ObserverChannelUser, ObserverChannelContent {
    private final ExhibitionContract.View view;
    private EventChannelUser event;
    private EventChannelContent eventChannelContent;
    /**
     * Both SOS callbacks move to the main thread and check the view again there before calling it.
     */
    private final QNManager.SosListener sosListener = new QNManager.SosListener() {
        @Override
        public void newSos(final BaseInfo<SosInfo> sosUser) {
            if(view != null) {
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null) {
                            view.newSos(sosUser);
                            // The view gets the SOS item first. The tip sound and speech follow
                            // only when the item is non-null and its fromUser is not equal to its
                            // toUser.
                            if (sosUser != null) {
                                if (!sosUser.fromUser.equals(sosUser.toUser)) {
                                    VoiceManager.getInstance().playTipAnyway(7);
                                    // The message content is spoken only when it is non-empty;
                                    // otherwise an empty string takes its place.
                                    VoiceManager.getInstance().ttsText("有卡友需要你的帮助" + (StringUtils.isEmpty(sosUser.msgObj.content)? "" : sosUser.msgObj.content) +"点击去帮助他", false, "ch_so");
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void removeSos(final List<BaseInfo<SosInfo>> removed, final List<OnlineUser> normal) {
            if(view != null) {
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null) {
                            view.removeSos(removed, normal);
                        }
                    }
                });
            }
        }
    };

    public ExhibitionP(ExhibitionContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Both events are created only on the first start, so repeated start and stop cycles
        // register and unregister the same objects.
        if(eventChannelContent == null) {
            eventChannelContent = new EventChannelContent.Builder().observerCurr(this).type(EventChannelContent.TYPE_POKE).notifyOnBackground().build();
        }
        if(event == null) {
            event = new EventChannelUser.Builder().observer(this).notifyOnUi().build();
        }
        Observable.getInstance().register(event);
        Observable.getInstance().register(eventChannelContent);
        event.notifyBeforeData();
    }

    @Override
    public void resume() {
        QNManager.getInstance().setSosListener(sosListener);
    }

    @Override
    public void pause() {
        QNManager.getInstance().setSosListener(null);
    }

    @Override
    public void stop() {
        Observable.getInstance().unregister(eventChannelContent);
        Observable.getInstance().unregister(event);
    }

    @Override
    public void add(String gt, final OnlineUser user) {
        // New users are added without moving the map to them; both flags are false.
        if(view != null) view.add(user, false, false);
    }

    @Override
    public void remove(String gt, final String accountID) {
        if(view != null) view.remove(accountID);
    }

    @Override
    public void update(String gt, final OnlineUser user) {
        if(view != null) view.update(user);
    }

    @Override
    public void replace(String gt, Map<String, OnlineUser> map) {
        // The current SOS map from QNManager is passed along, so the view can rebuild users and
        // SOS entries together.
        if(view != null) view.replace(map, QNManager.getInstance().getSosMap());
    }

    @Override
    public void update(int type, String gt, String msg) {
        if(view == null || StringUtils.isEmpty(msg)) {
            JMLog.d("no normal observer");
            return;
        }
        switch (type) {
            case EventChannelContent.TYPE_POKE:
                if(!StringUtils.isEmpty(msg)) {
                    // This runs on a background thread, as registered in start, so the poke lookup
                    // and the user lookup happen off the UI thread; only the view call is posted
                    // to the main thread. Unknown pokes, and pokes whose user is not found, are
                    // dropped.
                    Optional.ofNullable(ChannelManager.getInstance().getPoke(msg)).ifPresent(info -> {
                        OnlineUser user = UserContainer.getInstance().syncGetUser(info.pokeAccountID);
                        AppExecutors.getInstance().mainThread().post(() -> {
                            if (user != null && view != null) {
                                view.poke(user, info);
                            }
                        });
                    });
                }
                break;
        }
    }
}
