package com.baidu.navisdk.framework.interfaces;

/**
 * The navigation state that NavInitChecker asks about.
 */
public interface NaviInterface {
    boolean isEngineReady();

    boolean isNaviSessionActive();
}
