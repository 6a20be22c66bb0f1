/*
 * Carries an intercom id together with an account id.
 */
package com.cyridor.library.yun.net.socket.data.chat;

public class IntercomLockAndUnlock {
    /**
     * id : xxxxxxxxx
     * accountId:xxxxxxx
     */
    public String id;
    public String accountId;
}
