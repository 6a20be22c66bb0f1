/*
 * Shared display constants for chat rendering. Colors are packed ARGB ints whose top byte 0xFF
 * makes them fully opaque, so TEXT_BLUE_COLOR 0xFF9DEAF8 is opaque #9DEAF8. VIP and the TEXT_FLAGS
 * values other than ONLINE all hold the same opaque black. DEFAULT_NAME is the fallback that
 * several formatMsg methods in this package show when a sender name is empty.
 */
package com.cyridor.library.yun.net.socket.data.chat;

public final class ChatConstants {


    /**
     * 蓝色#9DEAF8
     */
    public static final int TEXT_BLUE_COLOR = 0xFF9DEAF8;
    /**
     * 黑色#000000
     */
    public static final int TEXT_FLAGS_GIFT = 0xFF000000;
    /**
     * 黑色#000000
     */
    public static final int TEXT_FLAGS_NOTICE = 0xFF000000;

    /**
     * 黑色#000000
     */
    public static final int TEXT_FLAGS_MEDIA = 0xFF000000;

    /**
     * 上线 提醒#00BCD4
     */
    public static final int TEXT_FLAGS_ONLINE = 0xFF00BCD4;

    public static final String LIVE_THE_BALANCE_IS_USED = "JM160006";
    /**
     * 未被使用
     */
    public static final String LIVE_ACCOUNTINFO_IS_NOT_USED = "JM160001";
    /**
     * 余额不足
     */
    public static final String LIVE_GIVE_GIFT_BALANCE_IS_NOT = "JM50006";
    /**
     * VIP用户的颜色#000000
     */
    public static final int VIP = 0xFF000000;
    /**
     * 匿名用户
     */
    public static final String DEFAULT_NAME = "匿名用户";
    /**
     * 直播公告：
     */
    public static final String NOTICE_TIP = "直播公告：";
}
