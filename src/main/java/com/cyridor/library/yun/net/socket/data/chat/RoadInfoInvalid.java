package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "recall" payload: a road report that was withdrawn. Nothing reads its fields.
 */
public class RoadInfoInvalid {
}
