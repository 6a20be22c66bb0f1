/*
 * Presenter that passes the community base URL to its view while the page is visible. resume
 * builds, once, a stateless event for TYPE_COMMUNITY_BASE_URL that is also delivered in the
 * background, registers it with Observable and calls notifyBeforeData. pause unregisters it.
 * newMsg hands QNManager's current base URL to the view for that type and ignores other types and
 * a null view.
 */
package org.cyridor.hello.community;

import com.cyridor.library.yun.channel.EventStateless;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverStateless;
import com.cyridor.library.yun.channel.QNManager;

public class CommunityP implements ICommunityContract.Presenter, ObserverStateless {
    private EventStateless eventStateless = null;
    private ICommunityContract.View view;

    public CommunityP(ICommunityContract.View view) {
        this.view = view;
    }

    @Override
    public void resume() {
        if (eventStateless == null) {
            eventStateless = new EventStateless.Builder()
                    .type(EventStateless.TYPE_COMMUNITY_BASE_URL)  // 后台通知
                    .observer(this)
                    .notifyOnBackground()
                    .build();
        }
        // Registration happens on every resume and is undone by pause, so the two must be called
        // in pairs.
        Observable.getInstance().register(eventStateless); // 页面显示时注册后台的地址通知
        eventStateless.notifyBeforeData();
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {
        Observable.getInstance().unregister(eventStateless);
    }

    @Override
    public void stop() {

    }

    @Override
    public void newMsg(int type) {
        if(view != null) {
            switch (type) {
                case EventStateless.TYPE_COMMUNITY_BASE_URL:
                    view.onPageAddress(QNManager.getInstance().getBaseUrl());
                    break;
            }
        }
    }
}
