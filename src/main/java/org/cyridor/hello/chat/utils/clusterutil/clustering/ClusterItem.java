package org.cyridor.hello.chat.utils.clusterutil.clustering;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A point that ClusterManager places on the map, with the icon of its marker.
 */
public interface ClusterItem {

    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();

    /** The icon drawn from bitmap, or null to use getBitmapDescriptor(). */
    BitmapDescriptor getBitmapDescriptor(Bitmap bitmap);
}
