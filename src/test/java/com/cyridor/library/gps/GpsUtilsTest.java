/*
 * Checks that GpsUtils.bd09_To_Wgs84 undoes the map SDK's GPS-to-map conversion, and that
 * calcDistanceForHuman turns the distance between two points into short text in 米 or 千米.
 */
package com.cyridor.library.gps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map works in BD09 and the backend in WGS84; distances are told in 米 and 千米. */
@RunWith(RobolectricTestRunner.class)
public class GpsUtilsTest {

    @Test
    public void aMapPositionTurnsBackIntoTheGpsPosition() {
        LatLng gps = new LatLng(39.915, 116.404);
        // Converting from the GPS source moves the point about 0.0077° north and 0.0126° east, so
        // the round trip below undoes a real shift and not an identity.
        LatLng map = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(gps).convert();
        assertEquals(39.9227, map.latitude, 1e-4);
        assertEquals(116.4166, map.longitude, 1e-4);
        // bd09_To_Wgs84 takes longitude before latitude and returns {longitude, latitude}, which
        // must match the start point within 1e-5°.
        assertArrayEquals(new double[]{116.404, 39.915}, GpsUtils.bd09_To_Wgs84(map.longitude, map.latitude), 1e-5);
    }

    @Test
    public void distancesAreToldForPeople() {
        // An end point at latitude 0, and two equal points, both give "--" instead of a number.
        assertEquals("--", GpsUtils.calcDistanceForHuman(30, 120, 0, 120));
        assertEquals("--", GpsUtils.calcDistanceForHuman(30, 120, 30, 120));
        // 0.005° of latitude is 554 whole metres, and 0.02° is 2.2 km with one decimal; near 3 km
        // and at 22 km the text carries no decimal.
        assertEquals("554米", GpsUtils.calcDistanceForHuman(30, 120, 30.005, 120));
        assertEquals("2.2千米", GpsUtils.calcDistanceForHuman(30, 120, 30.02, 120));
        assertEquals("3千米", GpsUtils.calcDistanceForHuman(30, 120, 30.0275, 120));
        assertEquals("22千米", GpsUtils.calcDistanceForHuman(30, 120, 30.2, 120));
    }
}
