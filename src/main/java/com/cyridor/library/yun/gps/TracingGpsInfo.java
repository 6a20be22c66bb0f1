package com.cyridor.library.yun.gps;

/**
 * A GPS fix as TracingRoute keeps it: position, altitude (m), speed (km/h), bearing (-1 for none)
 * and time (epoch seconds).
 */
public class TracingGpsInfo {

    private double lat;
    private double lon;
    private int altitude;
    private int speed;
    private int bearing = -1;
    private long time;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getBearing() {
        return bearing;
    }

    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** Back to no fix: zero position, speed and altitude, no bearing, the time now. */
    public void reset() {
        lat = 0;
        lon = 0;
        altitude = 0;
        speed = 0;
        bearing = -1;
        time = System.currentTimeMillis() / 1000;
    }
}
