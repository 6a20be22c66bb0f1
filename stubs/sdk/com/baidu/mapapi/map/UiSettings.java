// Stand-in for the Baidu map SDK's UiSettings (not served by any registry): whether the user may
// move the map by hand.
package com.baidu.mapapi.map;

public class UiSettings {
    volatile boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
