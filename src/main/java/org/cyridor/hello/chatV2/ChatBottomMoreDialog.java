package org.cyridor.hello.chatV2;

import org.cyridor.hello.liveV2.LiveBottomMoreDialog2;

/**
 * The chat screen's "more" sheet: the live screen's sheet for the current channel, which is both
 * the room and the channel here.
 */
public class ChatBottomMoreDialog extends LiveBottomMoreDialog2 {

    public ChatBottomMoreDialog() {
        this(null);
    }

    public ChatBottomMoreDialog(String gid) {
        super(gid, gid, null);
    }
}
