package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "giftinfo" payload. Nothing reads its fields.
 */
public class GiftInfo {
}
