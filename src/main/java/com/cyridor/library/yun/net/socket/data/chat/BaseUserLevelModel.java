package com.cyridor.library.yun.net.socket.data.chat;

/**
 * Base of the payloads that carry the sender's fan level (JSON key "lv").
 */
public class BaseUserLevelModel {
    public int lv;

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }
}
