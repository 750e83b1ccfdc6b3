/*
 * Callback receiving whether a requested settings permission was granted.
 */
package com.dormefen.phoneringtone;

interface PermissionGrantListener {
    void onPermissionGranted(boolean isPermissionGranted);
}
