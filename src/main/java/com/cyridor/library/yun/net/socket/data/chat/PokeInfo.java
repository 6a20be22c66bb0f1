/*
 * Poke event payload: who poked whom, the poke type, a hold time and a location. It produces no
 * styled chat line.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;

public class PokeInfo {
    /**
     * 戳一戳的ID
     */
    public String pokeID;
    /**
     * 发送人的帐号id
     */
    public String pokeAccountID;
    /**
     * 接收人的帐号id
     */
    public String toAccountID;
    /**
     * 戳一戳的类型
     */
    public String pokeType;
    /**
     * 保持时间
     */
    public long holdTime;
    /**
     * 经度
     */
    public double lng;
    /**
     * 纬度
     */
    public double lat;

    /**
     * Always returns null, so callers get no styled text for a poke and must handle the null.
     */
    public Spannable formatMsg() {
        return null;
    }

    @Override
    public String toString() {
        return "PokeInfo{" +
                "pokeID='" + pokeID + '\'' +
                ", toAccountID='" + toAccountID + '\'' +
                ", pokeType='" + pokeType + '\'' +
                ", pokeAccountID='" + pokeAccountID + '\'' +
                ", holdTime=" + holdTime +
                ", lng=" + lng +
                ", lat=" + lat +
                '}';
    }
}
