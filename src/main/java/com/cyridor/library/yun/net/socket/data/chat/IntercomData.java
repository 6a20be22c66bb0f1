/*
 * Intercom audio chunk: a stream id, the codec name, a status code and the raw audio bytes in
 * datas.
 */
package com.cyridor.library.yun.net.socket.data.chat;

public class IntercomData {
    /**
     * 数据参数丰富了
     * {"data":"bSQqjFU6+11dPQIAAExN","opt":1,"id":"0c6db954-de1d-4c26-8517-c7a6de22a845","codec":"aac-lc"}
     */
    public String id;
    public String codec;
    public int status;
    public byte[] datas;
}
