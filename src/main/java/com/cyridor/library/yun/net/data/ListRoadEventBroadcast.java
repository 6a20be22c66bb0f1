package com.cyridor.library.yun.net.data;

import java.util.List;

/**
 * Answer of listRoadEventBroadcast: the events of the asked page and how many they are.
 */
public class ListRoadEventBroadcast {
    public int count;
    public List<RoadEventBroadcast> list;
}
