/*
 * Callback for three outcomes, answer, refuse and over, each carrying a message.
 */
package com.cyridor.library.yun.channel;

public interface ObserverQn {

    void answer(String msg);

    void refuse(String msg);

    void over(String msg);
}
