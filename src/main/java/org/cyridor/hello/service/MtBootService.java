package org.cyridor.hello.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that the app only ever stops; it binds no clients.
 */
public class MtBootService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
