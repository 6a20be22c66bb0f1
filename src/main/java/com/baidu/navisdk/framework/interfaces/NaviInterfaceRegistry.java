package com.baidu.navisdk.framework.interfaces;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/**
 * Holds the one NaviInterface of the app, which reads the navigation SDK: the engine is ready once
 * initialised, and a session is active while a route guide page is open.
 */
public class NaviInterfaceRegistry {
    private static final NaviInterfaceRegistry INSTANCE = new NaviInterfaceRegistry();

    private final NaviInterface naviInterface = new NaviInterface() {
        @Override
        public boolean isEngineReady() {
            return BaiduNaviManagerFactory.getBaiduNaviManager().isInited();
        }

        @Override
        public boolean isNaviSessionActive() {
            return isEngineReady() && BaiduNaviManagerFactory.getRouteGuideManager().isGuiding();
        }
    };

    public static NaviInterfaceRegistry getInstance() {
        return INSTANCE;
    }

    public NaviInterface getNaviInterface() {
        return naviInterface;
    }
}
