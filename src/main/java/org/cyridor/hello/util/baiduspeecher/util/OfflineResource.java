package org.cyridor.hello.util.baiduspeecher.util;

import java.io.IOException;

/**
 * The offline voice of one speaker type ("M" male, "F" female ...). The app speaks online, so no
 * voice files are shipped and there is nothing to copy.
 */
public class OfflineResource {
    public OfflineResource(String voiceType) throws IOException {
    }
}
