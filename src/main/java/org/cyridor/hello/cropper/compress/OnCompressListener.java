package org.cyridor.hello.cropper.compress;

import java.io.File;

/**
 * Receives the start, success and failure events of a compression.
 */
public interface OnCompressListener {

    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fires when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(File file);

    /**
     * Fires when a compression has error
     */
    void onError(Throwable e);

}
