/*
 * Provides a base for main tab fragments that gates features on runtime permissions, GPS and
 * Bluetooth all being ready. checkPermissionsBTGpsEnable checks the three in that order and stops
 * at the first that fails, either opening a permission dialog or asking the system to turn on GPS
 * or Bluetooth. From Android 12 (API level S) a single above-S dialog is shown; below it,
 * showPermissionGrantOrRationaleDialog picks a grant dialog or a rationale dialog. The permission
 * result callback then refreshes or dismisses whichever held dialogs exist and, once everything is
 * granted, moves on to GPS and Bluetooth.
 */
package com.quavorio

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.quavorio.bar.app.R
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.permission.PermissionAboveSDialog
import com.quavorio.permission.PermissionGrantFragmentDialog
import com.quavorio.permission.PermissionRationaleDialog
import com.quavorio.utils.Utils
import com.galsaza.utils.AppPermissionUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import kotlin.math.max

/**
 * <pre>
 *     desc   : Main TAB base fragment, handle permission check and permission grant.
 * </pre>
 */
abstract class MainTabBaseFragment : FragTabBackBase() {
    /**
     * Each dialog field holds the last dialog shown of its kind, so showing a new one dismisses
     * the old one first, and a full grant can close all of them.
     */
    protected var permissionAboveSDialog: PermissionAboveSDialog? = null
    protected var permissionGrantDialog: PermissionGrantFragmentDialog? = null
    protected var permissionRationaleDialog: PermissionRationaleDialog? = null

    abstract fun getLogTag(): String

    /**
     * Returns the 44dp header height in pixels minus the status bar height, floored at 0; with no
     * attached context it returns the full 44dp. For example, 132px minus a 72px status bar gives
     * 60, while a 150px status bar gives max(0, -18) = 0.
     */
    fun getHeaderMarginTop(): Int {
        val defaultHeaderHeight = resources.getDimension(R.dimen.dimen_44dp).toInt()
        return context?.let { context ->
            val newHeight = defaultHeaderHeight - Utils.getStatusBarHeight(context)
            max(0, newHeight)
        } ?: run {
            defaultHeaderHeight
        }
    }

    /**
     * Handles only REQUEST_PERMISSION_CODE and forwards any other code to the superclass; nothing
     * happens when no activity is attached. Grant state is rechecked through
     * isAllPermissionGranted, and grantResults only drive the logged text and the rationale flag.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            AppPermissionUtils.REQUEST_PERMISSION_CODE -> activity?.also { activity ->
                if (!AppPermissionUtils.isAllPermissionGranted(activity)) {
                    Logger.d(
                        TAG,
                        "onRequestPermissionsResult() >>> not all permissions granted. rst: ${Tools.printArray(grantResults)}"
                    )
                    // The above-S dialog stays open and only updates its per-permission status, so
                    // the user can try again from it.
                    permissionAboveSDialog?.refreshPermissionsGrantStatus()
                    // Any denial sets the flag, so the next showPermissionGrantOrRationaleDialog
                    // call shows the rationale dialog.
                    AppPermissionUtils.rationaleFlag = grantResults.any { PackageManager.PERMISSION_DENIED == it }
                } else {
                    Logger.d(TAG, "onRequestPermissionsResult() >>> all permissions granted")
                    // With everything granted, all open permission dialogs close and the rationale
                    // flag is cleared. GPS is requested first, and Bluetooth only when GPS is
                    // already on, so each result raises at most one system prompt.
                    permissionAboveSDialog?.dismiss()
                    permissionGrantDialog?.dismiss()
                    permissionRationaleDialog?.dismiss()
                    AppPermissionUtils.rationaleFlag = false
                    when {
                        !AppPermissionUtils.isGpsEnabled(activity) -> {
                            AppPermissionUtils.enableGps(activity, 30001)
                        }
                        !AppPermissionUtils.isBluetoothEnabled() -> {
                            AppPermissionUtils.enableBluetooth(activity)
                        }
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    protected fun showPermissionDialog() {
        // Any previous above-S dialog is dismissed before the new one replaces it, so only one is
        // held at a time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity?.let { ctx ->
                permissionAboveSDialog?.dismiss()
                permissionAboveSDialog = PermissionAboveSDialog(ctx, this).apply {
                    show()
                }
            }
        } else {
            showPermissionGrantOrRationaleDialog()
        }
    }

    fun showPermissionGrantOrRationaleDialog() {
        val ctx = activity ?: kotlin.run {
            Logger.e(TAG, "showPermissionGrantOrRationaleDialog() >>> missing context")
            return
        }

        // The rationale dialog is chosen when the stored flag from an earlier denial is set, or
        // when any listed permission is still missing and the system says to show a rationale for
        // it. The loop stops at the first such permission. Example: a permission denied once and
        // still missing makes shouldShowRequestPermissionRationale return true, so the rationale
        // dialog opens.
        var showPermissionRationaleDialog = AppPermissionUtils.rationaleFlag
        if (!showPermissionRationaleDialog) {
            for (permission in AppPermissionUtils.permissions) {
                if (ActivityCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED
                    &&
                    ctx.shouldShowRequestPermissionRationale(permission)
                ) {
                    showPermissionRationaleDialog = true
                    break
                }
            }
        }
        Logger.d(TAG, "showPermissionGrantOrRationaleDialog() >>> rationale[${showPermissionRationaleDialog}]")

        if (showPermissionRationaleDialog) {
            permissionRationaleDialog?.dismiss()
            permissionRationaleDialog = PermissionRationaleDialog(ctx).apply { show() }
            Logger.d(TAG, "showPermissionGrantOrRationaleDialog() >>> show PermissionRationaleDialog")
        } else {
            permissionGrantDialog?.dismiss()
            permissionGrantDialog = PermissionGrantFragmentDialog(this, ctx).apply { show() }
            Logger.d(TAG, "showPermissionGrantOrRationaleDialog() >>> PermissionGrantFragmentDialog")
        }
    }

    /**
     * Check Permissions & BT & GPS status, POP-UP permission dialog
     */
    protected fun checkPermissionsBTGpsEnable(activity: Activity): Boolean {
        // Returns true only when permissions, GPS and Bluetooth are all ready. Otherwise it starts
        // the first missing step and returns false, and GPS and Bluetooth are not checked until
        // the permissions are granted.
        if (!AppPermissionUtils.isAllPermissionGranted(activity)) {
            Logger.w(tag, "checkPermissionsBTGpsEnable() >>> missing permission")
            showPermissionDialog()
            return false
        }

        if (!AppPermissionUtils.isGpsEnabled(activity)) {
            Logger.w(tag, "checkPermissionsBTGpsEnable() >>> missing GPS enable")
            AppPermissionUtils.enableGps(activity, 30001)
            return false
        }

        if (!AppPermissionUtils.isBluetoothEnabled()) {
            Logger.w(tag, "checkPermissionsBTGpsEnable() >>> missing BT enable")
            AppPermissionUtils.enableBluetooth(activity)
            return false
        }

        return true
    }

    companion object {
        private const val TAG = "MainTabBaseFragment"
    }
}
