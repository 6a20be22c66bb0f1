/*
 * Defines a record-mode panel's lifecycle: show and dismiss the panel, pause and resume it, show
 * and hide a timed recording view, report heights, and react to shop, live, chat, Bluetooth and
 * headset changes.
 */
package org.cyridor.hello.chat.record;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

public interface IRecordMode {


    void show(Activity activity, RelativeLayout parentView, boolean isShop);

    void dismiss(Activity activity, RelativeLayout parentView);

    void onResume();

    void onPause();

    View  getView();

    int getMenuHeight();

    /**
     * In DriverRecordMode, milliTime is the countdown length in milliseconds and handler runs the
     * one-second ticks.
     */
    void showRecordingView(Activity activity, RelativeLayout viewGroup,
                           Handler handler, int milliTime);

    void dismissRecordingView(Activity activity, RelativeLayout viewGroup);

    void showShop(boolean hasBusiness);

    void changeLiveMenu(boolean isLive );

    void changeChatMenu();

    void bluetoothTurn(boolean isOn);

    void headsetConnect(boolean isConnect);

    int getHeight(Activity context);
}
