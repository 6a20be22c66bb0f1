/*
 * sendNotification creates the channel on O and later, using the channel string as both id and
 * name. It then adds the talk extras to the app's launch intent, wraps that in a pending intent
 * and posts the notification. One integer made from the talk id is both the request code and the
 * notification id. That is why a new message in the same talk replaces the old notification and
 * why cancelNotification removes it.
 */
package org.cyridor.hello.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The app's message notifications (IM chats, mini-program notices): one per talk, tapping it opens
 * the app with the talk's type, id or path and page as extras.
 */
public final class NotificationHelper {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings. */
    public static void open(Context context) {
        Intent intent;
        // From O on, the app's own notification page opens directly. Before O, the app details
        // page is reached through a package Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets this start an activity from a context that is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void sendNotification(Context context, String channel, String title, String content,
                                        String type, String talkID, String page) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so HIGH takes
            // effect only the first time.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
        }
        // Without a launch intent an empty intent is used, which names no activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("type", type).putExtra("talkID", talkID).putExtra("page", page)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT puts the newest extras into the existing pending intent with the
        // same request code, so a tap opens with the latest message's type, talk id and page.
        PendingIntent pending = PendingIntent.getActivity(context, notificationId(talkID), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_action_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(notificationId(talkID), builder.build());
    }

    public static void cancelNotification(Context context, String talkID) {
        NotificationManagerCompat.from(context).cancel(notificationId(talkID));
    }

    private static int notificationId(String talkID) {
        // A null talk id maps to 0, so all such notifications share one slot. Different talk ids
        // with equal hash codes also share one.
        return talkID == null ? 0 : talkID.hashCode();
    }
}
