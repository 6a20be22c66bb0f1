package com.cyridor.library.yun.net.data;

/**
 * Body of listRoadEventBroadcast: one page of events, optionally filtered by a keyword.
 */
public class ListRoadEventBroadcastBody {
    public int offset;
    public int limit;
    public String keyword;
}
