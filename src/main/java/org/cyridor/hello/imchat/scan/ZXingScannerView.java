package org.cyridor.hello.imchat.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The QR-code scanner view of the scan screen. The camera preview and the decoder are not part of
 * this build (no camera device and no barcode decoder library on this machine): the view keeps the
 * scanner's calls, and a decoded text reaches the screen through {@link #onDecoded(String)}.
 */
public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(String text);
    }

    private ResultHandler resultHandler;
    private boolean scanning;

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler handler) {
        this.resultHandler = handler;
    }

    public void startCamera() {
        scanning = true;
    }

    public void stopCamera() {
        scanning = false;
    }

    /** A decoded code: handed to the screen once, after which scanning stops. */
    public void onDecoded(String text) {
        if (scanning && resultHandler != null) {
            scanning = false;
            resultHandler.handleResult(text);
        }
    }
}
