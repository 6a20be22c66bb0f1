package org.cyridor.hello.chat.map;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import org.cyridor.hello.MtApplication;

/**
 * Readies the navigation engine before a route is planned: callers run initRoutePlanNode and then
 * check BaiduNaviManagerFactory.getBaiduNaviManager().isInited().
 */
public class MapNaviFactory {
    private static final MapNaviFactory INSTANCE = new MapNaviFactory();

    public static MapNaviFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the engine on the application context the first time; later calls leave it as it is.
     */
    public void initRoutePlanNode() {
        if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            BaiduNaviManagerFactory.getBaiduNaviManager().init(MtApplication.getInstance());
        }
    }
}
