/*
 * Receives the three outcomes of a permission request: granted, denied, never-ask.
 */
package com.quavorio.partyband.output

interface PermissionCallback {
    fun onPermissionGrantedX()
    fun onPermissionDeniedX(deniedPermissions: List<String>)
    fun onPermissionDeniedWithNeverAskX(neverAskPermissions: List<String>)
}
