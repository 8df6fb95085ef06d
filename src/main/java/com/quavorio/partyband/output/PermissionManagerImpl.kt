/*
 * Implements PermissionManager for a ComponentActivity using the multiple-permissions activity
 * result contract. requestPermissionsX stores the caller's callback and answers at once when every
 * permission is already held; otherwise it launches the system request. The result arrives in
 * handlePermissionResult, which reports to the stored callback. Only one callback is kept, so a
 * second request made before the first result arrives redirects that result to the newer callback.
 */
package com.quavorio.partyband.output

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quavorio.log.Logger

class PermissionManagerImpl(private val activity: ComponentActivity) : PermissionManager {
    private var permissionCallback: PermissionCallback? = null
    /**
     * Registered during construction, so the object must be created while the activity can still
     * register result launchers, that is, before it reaches STARTED.
     */
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions -> handlePermissionResult(permissions) }

    override fun checkPermissionX(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun checkPermissionsX(permissions: Array<String>): Boolean {
        Logger.i(TAG, "checkPermissionsX=${permissions.contentToString()} re=${permissions.all { checkPermissionX(it) }}")
        // An empty array yields true, so a request for no permissions reports granted.
        return permissions.all { checkPermissionX(it) }
    }

    override fun requestPermissionsX(
        permissions: Array<String>,
        callback: PermissionCallback
    ) {
        permissionCallback = callback

        if (!checkPermissionsX(permissions)) {
            // Both branches launch the same request with the full array, including any entries
            // already granted.
            if (permissions.any { shouldShowRequestPermissionRationaleX(it) }) {
                Logger.i(TAG, "permissions.any")
                handleRationalePermissions(permissions)
            } else {
                Logger.i(TAG, "launcher.launch(permissions)")
                launcher.launch(permissions)
            }
        } else {
            Logger.i(TAG, "checkPermissionsX(permissions)")
            callback.onPermissionGrantedX()
        }
    }

    override fun shouldShowRequestPermissionRationaleX(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        val deniedPermissions = permissions.filter { !it.value }.keys.toList()
        // A denied permission whose rationale flag is false after the request is reported as
        // never-ask.
        val neverAskPermissions = deniedPermissions.filter {
            !shouldShowRequestPermissionRationaleX(it)
        }

        when {
            permissions.isNotEmpty() && deniedPermissions.isEmpty() -> {
                Logger.i(TAG, "deniedPermissions.isEmpty()")
                permissionCallback?.onPermissionGrantedX()
            }

            // Never-ask takes precedence: with one never-ask and one ordinary denial, only the
            // never-ask list is delivered. An empty result map falls through to else and reports
            // an empty denied list.
            neverAskPermissions.isNotEmpty() -> {
                permissionCallback?.onPermissionDeniedWithNeverAskX(neverAskPermissions)
            }

            else -> {
                permissionCallback?.onPermissionDeniedX(deniedPermissions)
            }
        }
    }

    private fun handleRationalePermissions(rationalePermissions: Array<String>) {
        launcher.launch(rationalePermissions)
    }

    companion object {
        const val TAG = "PermissionManagerImpl"
    }
}
