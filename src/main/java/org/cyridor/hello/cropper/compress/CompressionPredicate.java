package org.cyridor.hello.cropper.compress;

/**
 * Callers supply this to choose which image paths get compressed.
 */
public interface CompressionPredicate {
    /**
     * Determine if an image needs to be compressed.
     *
     * @param path image path
     * @return the boolean result
     */
    boolean apply(String path);
}
