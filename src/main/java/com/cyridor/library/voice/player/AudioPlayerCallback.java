package com.cyridor.library.voice.player;

public interface AudioPlayerCallback {

    /**
     * Returns true to let the prepared player start.
     */
    boolean onPrepared(boolean isPrepared);
}
