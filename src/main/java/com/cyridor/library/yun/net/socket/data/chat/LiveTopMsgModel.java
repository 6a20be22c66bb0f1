/*
 * Top-banner message template: a scroll display time, an optional background sound, and params
 * holding a title plus lines of text, each line with its own color string.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import java.util.List;

/**
 * 顶部消息模板,与业务无关,写入params,完全由前端解析展示
 */
public class LiveTopMsgModel {

    /**
     * 播放时滚动展示时间
     */
    public int displayTime;
    /**
     * 背景音效
     */
    public String bgm;

    public Params params;

    public static class Params {
        /**
         * 顶部信息的标题
         */
        public String title;
        /**
         * 每行的文字信息
         */
        public List<TextInfo> content;
    }

    public static class TextInfo {
        /**
         * 文字内容
         */
        public String text;
        /**
         * 顶部信息的文字颜色
         */
        public String colour;

    }
}
