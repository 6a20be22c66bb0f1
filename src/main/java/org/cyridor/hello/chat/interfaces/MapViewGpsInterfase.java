/*
 * Callback that receives a location as a map LatLng coordinate.
 */
package org.cyridor.hello.chat.interfaces;

import com.baidu.mapapi.model.LatLng;

public interface MapViewGpsInterfase {
    void onLocation(LatLng latLng);
}
