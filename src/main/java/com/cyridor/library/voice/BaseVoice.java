/*
 * Gives each voice kind a numeric priority and compares two voices by it; subclasses supply
 * getPrior.
 */
package com.cyridor.library.voice;

/**
 * desc: 声音的基类封装
 */
public abstract class BaseVoice {
    //优先级(数值越小，优先级越低)
    static final int PLAY = 4, RECORD = 5, TTS = 3, TIP = 2;

    abstract int getPrior();

    boolean lessOrEqual(BaseVoice that) {
        return this.getPrior() <= that.getPrior();
    }

    boolean greaterOrEqual(BaseVoice that) {
        return this.getPrior() >= that.getPrior();
    }
}
