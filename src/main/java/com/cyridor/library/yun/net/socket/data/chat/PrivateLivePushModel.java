/*
 * Room info for a private live stream: the room id, the push URL and the pull URL.
 */
package com.cyridor.library.yun.net.socket.data.chat;

/**
 * 接收到私聊直播推流的房间信息
 */
public class PrivateLivePushModel {
    public int liveId;//直播间的ID
    public String pushUrl;//直播间的推流地址
    public String pullUrl;
}
