/*
 * Welcome event between a sender account and a target account, with the VIP value kept as a
 * string. toString lists only the three fields declared here.
 */
package com.cyridor.library.yun.net.socket.data.chat;

public class SendWelcome extends BaseUserLevelModel {

    public String senderAccountID;
    public String targetAccountID;
    public String vip;

    @Override
    public String toString() {
        return "SendWelcome{" +
                "senderAccountID='" + senderAccountID + '\'' +
                ", targetAccountID='" + targetAccountID + '\'' +
                ", vip='" + vip + '\'' +
                '}';
    }
}
