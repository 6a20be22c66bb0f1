package com.cyridor.library.yun.net.socket.data.chat;

/**
 * Plain holder with no behaviour. All fields are set from outside.
 */
public class SendImageInfo {

    /**
     * imageUrl : 图片地址
     * text : 标题
     * createTime : 1624342242
     * holdTime : 100
     */

    public String imageUrl;
    public String text;
    public long createTime;
    public int holdTime;
}
