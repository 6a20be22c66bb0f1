/*
 * Static entry points for reward, full-screen and interaction ads, with a callback interface that
 * reports ad status and closing by channel name.
 */
package org.cyridor.hello;

import android.app.Activity;

public final class ThirdAd {

    public interface ThirdAdStatus {

        void onAdStatus(String channel);

        void onAdClosed(String channel);

    }

    public static void reward(Activity context, String jsonInfo, ThirdAdStatus thirdAdStatus) {

    }

    public static void fullScreen(Activity context, String jsonInfo, ThirdAdStatus thirdAdStatus) {

    }

    public static void interaction(Activity context, String style, String leagueID) {

    }
}
