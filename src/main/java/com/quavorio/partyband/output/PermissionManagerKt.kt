/*
 * Adds an extension that applies the given block to a new PermissionBuilder. It then hands the
 * manager a fresh copy of the permission array together with the built callback.
 */
@file:JvmName("PermissionManagerKt")

package com.quavorio.partyband.output

import androidx.activity.ComponentActivity

fun demo() {
}

fun ComponentActivity.requestPermissionsX(
    permissionManager: PermissionManagerImpl,
    permissions: Array<String>,
    builder: PermissionBuilder.() -> Unit
) {
    val permissionBuilder = PermissionBuilder(this).apply(builder)

    permissionManager.requestPermissionsX(
        permissions.toList().toTypedArray(),
        permissionBuilder.build()
    )
}
