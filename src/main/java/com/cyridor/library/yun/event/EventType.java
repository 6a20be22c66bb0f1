/*
 * Integer constants for four priority levels, 1111 to 1114, and for GPS event types, plus a range
 * check on priorities.
 */
package com.cyridor.library.yun.event;

public final class EventType {
    static final int DEFAULT_ORDER = 0;

    private static final int MIN_LEVEL = 1111;
    private static final int MAX_LEVEL = 1114;

    /**
     * 最高级别-IO操作
     */
    public static final int PRIOR_IO = 1114;
    /**
     * 次高级别-网络操作
     */
    public static final int PRIOR_NET = 1113;
    /**
     * 第二级别-UI刷新
     */
    public static final int PRIOR_UI = 1112;
    /**
     * 默认展示级别
     */
    static final int PRIOR_DEFAULT = 1111;


    /**
     * 收到GPS
     */
    public static final int TYPE_GPS_RECEIVED = 1001;
    /**
     * GPS过期失效
     */
    public static final int TYPE_GPS_LOSS = 1002;
    /**
     * 接入云平台
     */
    public static final int TYPE_GPS_CONNECT = 1004;
    /**
     * 从云平台断连
     */
    public static final int TYPE_GPS_DISCONNECT = 1005;

    /**
     * Inclusive at both ends: 1111 and 1114 pass, 1110 and 1115 fail; being non-static, it needs
     * an EventType instance.
     */
    boolean isLegalPrior(int prior) {
        return MIN_LEVEL <= prior && prior <= MAX_LEVEL;
    }

}
