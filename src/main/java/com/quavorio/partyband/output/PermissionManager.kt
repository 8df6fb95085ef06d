/*
 * Checks single or multiple permissions, reads the rationale flag, and requests permissions,
 * reporting the outcome through a PermissionCallback.
 */
package com.quavorio.partyband.output

interface PermissionManager {
    fun checkPermissionX(permission: String): Boolean
    fun checkPermissionsX(permissions: Array<String>): Boolean
    fun requestPermissionsX(permissions: Array<String>, callback: PermissionCallback)
    fun shouldShowRequestPermissionRationaleX(permission: String): Boolean
}
