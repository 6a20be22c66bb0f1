package org.cyridor.hello.util.bluetooth;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIF decoder's native library is absent under Robolectric; a GifDrawable made from a resource
 * is left empty, so the remote screen's loading animation fails the way the screen already handles.
 */
@Implements(value = GifDrawable.class, isInAndroidSdk = false)
public class ShadowGifDrawable {
    @Implementation
    protected void __constructor__(Resources res, int id) {
    }
}
