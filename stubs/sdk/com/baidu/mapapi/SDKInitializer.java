// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): the map stand-ins
// work in Baidu's own BD09 coordinates.
package com.baidu.mapapi;

public class SDKInitializer {
    public static String getCoordType() {
        return "bd09ll";
    }
}
