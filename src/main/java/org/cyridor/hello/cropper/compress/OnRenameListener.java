package org.cyridor.hello.cropper.compress;

/**
 *   Renames an output file
 */
public interface OnRenameListener {
    /**
     * Takes the source file path and returns the name for the output file.
     */
    String rename(String filePath);
}
