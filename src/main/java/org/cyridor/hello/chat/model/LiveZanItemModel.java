package org.cyridor.hello.chat.model;

/**
 * One emoji of the live praise picker: its praise type and the emoji's code point in hex (e.g.
 * "1F44D").
 */
public class LiveZanItemModel {
    private final int type;
    private final String emojiStr;

    public LiveZanItemModel(int type, String emojiStr) {
        this.type = type;
        this.emojiStr = emojiStr;
    }

    public int getType() {
        return type;
    }

    public String getEmojiStr() {
        return emojiStr;
    }
}
