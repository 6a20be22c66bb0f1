/*
 * Each start command creates the low-importance channel again, builds an ongoing notification from
 * the start intent's extras and puts the service in the foreground under one fixed id, so a second
 * start replaces the notification instead of adding another. It returns START_NOT_STICKY, so the
 * system does not restart the service after killing it. onDestroy removes the notification before
 * the service ends.
 */
package org.cyridor.hello.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that keeps a live's sound playing in the background, with a notification
 * naming the live (extras "title", "topic", "username"; "url" is the cover image). Stopping the
 * service removes the notification.
 */
public class RTMPNotificationService extends Service {

    private static final String CHANNEL = "rtmp";
    private static final int NOTIFICATION_ID = 0x52544d50;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "直播", NotificationManager.IMPORTANCE_LOW));
        }
        // A null intent makes every extra null instead of throwing, which leads to the default
        // title.
        String title = intent == null ? null : intent.getStringExtra("title");
        String topic = intent == null ? null : intent.getStringExtra("topic");
        String userName = intent == null ? null : intent.getStringExtra("username");
        // The text joins name and topic with a space, for example "Ann" and "Music" give "Ann
        // Music". With no user name it is the topic alone, and with no topic it is the name alone.
        // An app icon of 0 falls back to the system play icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_media_play)
                .setContentTitle(TextUtils.isEmpty(title) ? "正在收听直播" : title)
                .setContentText(TextUtils.isEmpty(userName) ? topic : userName + (TextUtils.isEmpty(topic) ? "" : " " + topic))
                .setOngoing(true);
        startForeground(NOTIFICATION_ID, builder.build());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification as well as leaving the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
