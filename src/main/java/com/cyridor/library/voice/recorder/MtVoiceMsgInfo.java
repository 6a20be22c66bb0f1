/*
 * Holds a voice message's clip addresses as a list of URL objects, each wrapping one address
 * string; the list is kept as given.
 */
package com.cyridor.library.voice.recorder;

import java.util.List;

/**
 * A voice message to play: its clips in order.
 */
public class MtVoiceMsgInfo {

    /**
     * Null until setVoiceURL is called.
     */
    private List<URL> voiceURL;

    public List<URL> getVoiceURL() {
        return voiceURL;
    }

    public void setVoiceURL(List<URL> voiceURL) {
        this.voiceURL = voiceURL;
    }

    public static class URL {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
