package com.cyridor.library.yun.net.data;

/**
 * Body of addRoadEventBroadcast: a road event reported by an anchor.
 */
public class AddRoadEventBroadcastBody {
    public String title;
    public String content;
    public String typeCode;
    public String colorCode;
    /** Seconds since the epoch. */
    public int beginTime;
    /** Seconds the event stays shown. */
    public int holdTime;
    public String address;
    public double lat;
    public double lng;
}
