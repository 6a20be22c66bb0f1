// Stand-in for the Baidu map SDK's InfoWindow (not served by any registry): a picture shown above a
// position, yOffset pixels higher (negative moves it down).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final BitmapDescriptor picture;
    final int yOffset;
    volatile LatLng position;

    public InfoWindow(BitmapDescriptor picture, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.picture = picture;
        this.position = position;
        this.yOffset = yOffset;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
