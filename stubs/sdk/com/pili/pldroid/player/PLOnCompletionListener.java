/*
 * Stand-in for the Qiniu PLDroidPlayer SDK, which no registry serves. It decodes and plays
 * nothing: it keeps the player's state and tells its listeners what a player would.
 */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
