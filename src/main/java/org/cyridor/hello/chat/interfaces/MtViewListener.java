/*
 * Listener for choosing a channel by type and id, and for sending voice.
 */
package org.cyridor.hello.chat.interfaces;

public interface MtViewListener {
    void choiceChannel(int type, String id);
    void sendVoice(String info);
    void sendStreamVoice(String path);
}
