/*
 * Process-wide holder for the chat keep-alive socket and for GPS start-up. One lazily built
 * instance keeps a started flag and the current AliveSocket under a private lock, so startAlive,
 * stopAlive, isAlive and both send overloads always see the flag and the socket together. Messages
 * are only delivered after startAlive has opened a socket. startGps works apart from the socket:
 * it attaches two change listeners to the shared Gps instance and then starts it on the main
 * thread.
 */
package com.cyridor.library.yun;

import android.content.Context;

import com.cyridor.library.StringUtils;
import com.cyridor.library.dcloud.gps.DCGps;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.AliveSocket;
import com.cyridor.library.yun.net.socket.ChatSocketImpl;

import java.util.List;

import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * app运行时配置类
 **/

public final class AppProfile {

    /**
     * Guarded by lock; it is set by startAlive and cleared by stopAlive once a socket is closed,
     * so repeated startAlive calls do nothing.
     */
    private boolean isStarted = false;
    private static final String GPS_TAG_TRACING_ROUTE = "TracingRoute";
    private static final String GPS_TAG_DC_GPS = "DCGps";

    /**
     * volatile so the double-checked getInstance never hands out a reference before construction
     * has finished.
     */
    private static volatile AppProfile instance;
    private final Object lock = new Object();

    private AliveSocket socket;

    private AppProfile() {}

    public static AppProfile getInstance() {
        if (instance == null) {
            synchronized (AppProfile.class) {
                if (instance == null) {
                    instance = new AppProfile();
                }
            }
        }
        return instance;
    }

    public void startAlive() {
        synchronized (lock) {
            if (!isStarted) {
                isStarted = true;

                // Closes any leftover socket before a new connection replaces it.
                if (null != socket) {
                    socket.close();
                    socket = null;
                }
                socket = new AliveSocket();
                JMLog.i("start chat");
                // Connects with the account ID and the address from getSocket(16); the last
                // argument runs NetWrapper.syncRequest(301) whenever the socket invokes it.
                socket.startConnect(MtNetUtil.getInstance().getAccountID(), new ChatSocketImpl(), MtNetUtil.getInstance().getSocket(16),
                        () -> NetWrapper.syncRequest(301));
            }
        }
    }

    public void stopAlive() {
        synchronized (lock) {
            if (isStarted) {
                if (null != socket) {
                    socket.close();
                    socket = null;
                    isStarted = false;
                }
            }
        }
    }

    public boolean isAlive() {
        synchronized (lock) {
            return isStarted;
        }
    }

    public void send (String s) {
        // The log call comes before the check, so empty messages and messages sent while stopped
        // are still logged but then dropped.
        JMLog.d("send msg: " + s);
        synchronized (lock) {
            if (null != socket && !StringUtils.isEmpty(s)) {
                socket.send(s);
            }
        }
    }

    public void send (List<String> msgList) {
        synchronized (lock) {
            if (null != socket && null != msgList && !msgList.isEmpty()) {
                for (String r : msgList) {
                    JMLog.d("send msg: " + r);
                    socket.send(r);
                }
            }
        }
    }

    public void startGps(final Context context) {
        if (!Gps.getInstance().isGpsRunning()) {
            final Gps gps = Gps.getInstance();
            gps.getSetting().setOnChangeListener(GPS_TAG_DC_GPS, new DCGps(context)::accept);
            gps.getSetting().setOnChangeListener(GPS_TAG_TRACING_ROUTE, new TracingRoute()::accept);
            // The listeners are attached before the start is posted, so they are in place by the
            // time gps.start runs on the main thread.
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    gps.start(context);
                }
            });
        }
    }

}
