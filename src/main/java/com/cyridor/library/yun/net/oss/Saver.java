package com.cyridor.library.yun.net.oss;

import android.content.Context;

import com.cyridor.library.oss.OssSaver;

/**
 * The object storage of the yun side (Sender's uploads): the same client as OssSaver.
 */
public final class Saver {

    private static final Saver INSTANCE = new Saver();

    public static Saver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        OssSaver.getInstance().init(context);
    }
}
