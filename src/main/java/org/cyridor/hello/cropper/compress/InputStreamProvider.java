/*
 * Supplies a source path and opens an InputStream for reading it.
 */
package org.cyridor.hello.cropper.compress;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    String getPath();

    InputStream open() throws IOException;
}
