/*
 * Callback with two outcomes, each getting an array of permission names.
 */
package com.cyridor.library.permission;

public interface PermissionListener {
    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}
