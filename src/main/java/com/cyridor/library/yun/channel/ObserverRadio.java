/*
 * Callback that receives a radio event as an integer type plus two strings.
 */
package com.cyridor.library.yun.channel;

public interface ObserverRadio {

    void update(int type, String info1, String info2);
}
