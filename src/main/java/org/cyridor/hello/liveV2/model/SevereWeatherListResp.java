/*
 * Response listing weather alerts, each with a title, description, alarm type and id, a latitude
 * and longitude point, and an integer creation time.
 */
package org.cyridor.hello.liveV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class SevereWeatherListResp extends BaseResp {

    public List<Weather> RESULT;

    public static class Weather {
        public String title;
        public double latitude;
        public double longitude;
        public int createdTime;
        public String description;
        public String alarmType;
        public String alarmID;
    }

    /**
     * Describes a circle by its centre lat and lng and a radius; RESULT does not reference it.
     */
    public static class Position {
        public double radius;
        public double lat;
        public double lng;
    }

    /**
     * Describes a box by its longitude and latitude bounds.
     */
    public static class Rectangle {
        public double maxLng;
        public double maxLat;
        public double minLng;
        public double minLat;
    }

}
