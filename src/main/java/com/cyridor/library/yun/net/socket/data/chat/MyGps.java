package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "mygps" payload: a channel member's position, N latitude and E longitude.
 */
public class MyGps {
    public String accountID;
    public double N;
    public double E;
}
