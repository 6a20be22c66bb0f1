package com.cyridor.library.yun.net.socket.data.chat.send;

/**
 * Notice text payload. Nothing reads its fields.
 */
public class NoticeText {
}
