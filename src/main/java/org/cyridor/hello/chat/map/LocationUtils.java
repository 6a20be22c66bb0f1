/*
 * Takes one position fix from Baidu location in high-accuracy mode with GPS on and stores it
 * through StateData.setLocation. Only GPS, network or offline fixes are stored. The listener
 * removes itself and stops the client after its first callback, whatever the result.
 */
package org.cyridor.hello.chat.map;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.util.StateData;

/**
 * Asks Baidu location once for the device's position (bd09ll) and stores it in StateData when the
 * fix succeeded (GPS, network or offline); a failed fix leaves StateData as it was.
 */
public class LocationUtils {

    private LocationClient client;

    public void getFirstLocation() {
        try {
            // If the client cannot be created, the error is printed and no request is made.
            client = new LocationClient(MtApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null
                        && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                    StateData.setLocation(location.getLatitude(), location.getLongitude());
                }
                // Unregistering and stopping after the first callback ends the request, whether or
                // not the fix was stored.
                client.unRegisterLocationListener(this);
                client.stop();
            }
        });
        client.start();
    }
}
