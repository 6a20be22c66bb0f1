/*
 * Keeps one process-wide handle to MediaService. Callers can start it as a plain or foreground
 * service through intents, or bind to it through a single shared ServiceConnection. On connect,
 * the binder yields the MediaService object, which getService then returns. On disconnect or a
 * dead binding, the handle is cleared and binding is requested again with the application context.
 * One listener, set through setOnServiceAvailableListener, is told true or false on each connect
 * or loss, and is called at once with the current state when it is registered. getService returns
 * null until a binding has connected.
 */
package org.cyridor.hello.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.Channel;
import com.cyridor.library.yun.channel.ChannelManager;

import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.hello.MtApplication;

/**
 * 服务管理类
 */
public class MediaServiceManager {

    /**
     * Created lazily in getInstance; the synchronized method keeps two threads from each creating
     * an instance.
     */
    private static MediaServiceManager instance;

    private MediaService mediaService;

    /**
     * Only one listener is kept; setting a new one replaces the previous one, which then stops
     * receiving availability changes.
     */
    private Consumer<Boolean> serviceAvailable;

    private MediaServiceManager() {
    }

    public static synchronized MediaServiceManager getInstance() {
        if (instance == null) {
            instance = new MediaServiceManager();
        }
        return instance;
    }

    /**
     * 启动后台服务
     */
    public void startService(Context context) {
        Intent intent = new Intent(context, MediaService.class);
        // Started with no extras, so MediaService receives none of the Input keys used by the
        // foreground variants.
        context.startService(intent);
    }

    /**
     * 以前台服务的方式启动
     */
    public void startForegroundService(Activity context) {
        Channel currChannel = ChannelManager.getInstance().getCurrChannel();
        // These stay null when there is no current channel, so the intent then carries null for
        // all four display extras.
        String cover = null, title = null, topic = null, username = null;
        if (currChannel != null) {
            // Falls back to getGh or getGn whenever cover or title is null or empty, because
            // TextUtils.isEmpty treats both alike.
            cover = TextUtils.isEmpty(currChannel.cover) ? currChannel.getGh() : currChannel.cover;
            title = TextUtils.isEmpty(currChannel.title) ? currChannel.getGn() : currChannel.title;
            topic = currChannel.topic;
            username = currChannel.anchorName;
        }
        // Uses startService rather than a binding. The isForeground flag, the calling activity's
        // package and class name, and the channel details travel as extras keyed by the Input
        // constant names.
        context.startService(new Intent(context, MediaService.class)
                .putExtra(MediaService.Input.isForeground.name(), true)
                .putExtra(MediaService.Input.pkg.name(), context.getPackageName())
                .putExtra(MediaService.Input.cls.name(), context.getClass().getName())
                .putExtra(MediaService.Input.cover.name(), cover)
                .putExtra(MediaService.Input.title.name(), title)
                .putExtra(MediaService.Input.topic.name(), topic)
                .putExtra(MediaService.Input.username.name(), username));
    }

    public void stopForegroundService(Activity context) {
        // Same start path as startForegroundService, but with isForeground false and no display
        // extras.
        context.startService(new Intent(context, MediaService.class)
                .putExtra(MediaService.Input.isForeground.name(), false));
    }

    /**
     * 绑定服务
     */
    public void bindService(Context context) {
        Intent intent = new Intent(context, MediaService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, so binding alone is enough to
        // obtain the handle.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context) {
        if (serviceConnection != null) {
            // mediaService is left as it is here; only the disconnect and binding-died callbacks
            // clear it.
            context.unbindService(serviceConnection);
        }
    }

    /**
     * Serialises the connect and disconnect callbacks' updates to mediaService and their calls to
     * the listener.
     */
    private final Object lock = new Object();

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                // The binder is cast to MediaService.MediaBinder so the service object can be
                // reached directly.
                MediaService.MediaBinder binder = (MediaService.MediaBinder) service;
                mediaService = binder.getService();
                JMLog.d("Service connected");
                if (!mediaService.isInitialized()) {
                    mediaService.setInitializationListener(b -> {
                    });
                }
                // Optional.ofNullable skips the notification when no listener has been set yet.
                Optional.ofNullable(serviceAvailable)
                        .ifPresent(consumer -> consumer.accept(true));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                JMLog.d("Service disconnected");
                // Cleared before the listener is told false, so a listener that calls getService
                // sees null; the rebind below uses the application context rather than whichever
                // context bound first.
                mediaService = null;
                Optional.ofNullable(serviceAvailable)
                        .ifPresent(consumer -> consumer.accept(false));
                // 自动重连
                bindService(MtApplication.getInstance());
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            JMLog.d("Binding died for " + name);
            // Handled like a disconnect: clear the handle, report false, then request a fresh
            // binding.
            mediaService = null;
            Optional.ofNullable(serviceAvailable)
                    .ifPresent(consumer -> consumer.accept(false));
            // 自动重连
            bindService(MtApplication.getInstance());
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // Only logged: mediaService and the listener are left unchanged and no rebind is
            // requested.
            JMLog.d("Null binding for " + name);
        }
    };


    /**
     * 获取服务
     */
    public MediaService getService() {
        return mediaService;
    }

    public void setOnServiceAvailableListener(Consumer<Boolean> available) {
        this.serviceAvailable = available;
        // Called immediately with the current state, so a listener registered after the connection
        // still learns that the service is available.
        available.accept(mediaService != null);
    }
}
