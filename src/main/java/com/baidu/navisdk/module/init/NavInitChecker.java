/*
 * Answers two navigation status queries by fetching the navigation interface from the registry
 * singleton on every call, so nothing is cached between calls.
 */
package com.baidu.navisdk.module.init;

import com.baidu.navisdk.framework.interfaces.NaviInterface;

/**
 * 【导航初始化】状态检测（纯查询）
 *
 * 使用示例：
 * {@code
 *   if (NavInitChecker.isEngineReady()) {
 *       // 引擎可用，安全调用
 *   }
 * }
 *
 * 注意：
 *   两个方法在取不到导航接口时均返回 false
 */
public class NavInitChecker {

    /**
     * 导航引擎是否已就绪。
     */
    public static boolean isEngineReady() {
        NaviInterface interfaces = com.baidu.navisdk.framework.interfaces.NaviInterfaceRegistry
                .getInstance().getNaviInterface();
        // The && short-circuit tests for null before calling into the interface, so no
        // NullPointerException can arise.
        return interfaces != null && interfaces.isEngineReady();
    }

    /**
     * 导航会话是否处于活动状态。
     */
    public static boolean isSessionActive() {
        // Same lookup as in isEngineReady, so both results reflect whichever interface is
        // registered at call time.
        NaviInterface interfaces = com.baidu.navisdk.framework.interfaces.NaviInterfaceRegistry
                .getInstance().getNaviInterface();
        return interfaces != null && interfaces.isNaviSessionActive();
    }
}
