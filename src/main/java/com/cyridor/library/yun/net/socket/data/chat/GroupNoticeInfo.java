package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "groupNotice" payload. Nothing reads its fields.
 */
public class GroupNoticeInfo {
}
