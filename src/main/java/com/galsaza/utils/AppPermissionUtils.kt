/*
 * Checks and requests the Bluetooth, location and network access an Android app needs. Every
 * permission check comes down to isPermissionGranted, which compares
 * ActivityCompat.checkSelfPermission with PERMISSION_GRANTED. permissionsBTGpsEnable combines
 * those checks with the Bluetooth adapter state and the GPS state. The enable helpers open system
 * screens; enableGps chooses between a Play services settings dialog and the plain location
 * settings page by the installed Play services version code. rationaleFlag is kept in
 * SharedPreferences across launches, and each observeNetworkStatus call should be paired with an
 * unObserveNetworkStatus call on the same callback object.
 */
package com.galsaza.utils

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.quavorio.log.Logger
import com.galsaza.utils.device.APInfoUtil

object AppPermissionUtils {
    const val TAG = "PermissionUtils"
    const val REQUEST_PERMISSION_CODE = 30001

    private const val SP_KEY = "PermissionUtils:rationaleFlag"

    /**
     * Created on first use; SPUtils stores the values in a preferences file named by
     * APInfoUtil.AP_INFO_KEY.
     */
    private val spDelegate by lazy { SPUtils.getInstance(APInfoUtil.AP_INFO_KEY) }

    /**
     * Every get reads from storage, giving false until the first set, and every set writes through
     * to the same store.
     */
    var rationaleFlag: Boolean
        get() = spDelegate.getBoolean(SP_KEY, false)
        set(value) {
            spDelegate.put(SP_KEY, value)
        }

    /**
     * Built once, when the object is first initialized: on API 31 and above it holds scan,
     * connect, fine location and coarse location; below that it holds only fine location.
     */
    val permissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    /**
     * Gives true only when the context is non-null, the permissions are granted, the adapter is on
     * and GPS is on; each check gets the application context.
     */
    fun permissionsBTGpsEnable(context: Context?): Boolean {
        context ?: return false
        return isAllPermissionGranted(context.applicationContext) && isBluetoothEnabled() && isGpsEnabled(
            context.applicationContext
        )
    }

    /**
     * Coarse location is not checked here, although the permissions array asks for it on API 31
     * and above.
     */
    fun isAllPermissionGranted(context: Context?): Boolean {
        context ?: return false
        return isBluetoothLocationPermissionGranted(context) && isLocationPermissionGranted(context)
    }

    fun isBluetoothEnabled(): Boolean {
        // A device with no adapter makes the safe call yield null, and "== true" turns that into
        // false.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    fun isGpsEnabled(context: Context?): Boolean {
        context ?: return false
        return Util.isGpsEnabled(context.applicationContext)
    }

    /**
     * For example, an API 31 device needs both SCAN and CONNECT, while an API 30 device gets true
     * without any check.
     */
    fun isBluetoothPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isPermissionGranted(context, Manifest.permission.BLUETOOTH_SCAN)
                    && isPermissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            // Android 12 以下仅需要 ACCESS_FINE_LOCATION 权限即可扫描到蓝牙
            true
        }
    }

    fun isLocationPermissionGranted(context: Context): Boolean {
        return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun isBluetoothLocationPermissionGranted(context: Context): Boolean {
        return isBluetoothPermissionGranted(context) && isLocationPermissionGranted(context)
    }

    /**
     * Does nothing, and reports nothing, when either permission is missing; the enable screen is
     * started without a request code, so callers learn the outcome only by checking
     * isBluetoothEnabled again.
     */
    fun enableBluetooth(activity: Activity) {
        if (isBluetoothPermissionGranted(activity.applicationContext)) {
            if (isLocationPermissionGranted(activity.applicationContext)) {
                activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        }
    }

    fun enableGps(activity: Activity, requestCode: Int) {
        Logger.d(TAG, "enableGps, requestCode: $requestCode")
        // A missing package, a null package manager or any exception gives 0L, which sends the
        // call to the settings-page branch below.
        val version = try {
            activity.packageManager?.getPackageInfo("com.google.android.gms", 0)?.let {
                val tempVersionCode = PackageInfoCompat.getLongVersionCode(it)
                Logger.d(TAG, "Version from package info is $tempVersionCode")
                tempVersionCode
            } ?: 0L
        } catch (e: Exception) {
            0L
        }

        Logger.d(TAG, "real google play service version is $version")
        // 如果 Google Play 服务版本低于 240000000，跳转开启定位服务页面
        if (version >= 24 * 10_000_000) {
            showEnableLocationDialog(activity, requestCode)
        } else {
            // 跳转开启定位服务页面
            val locationSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // When no activity can handle the intent, nothing is started and the caller is not
            // told.
            locationSettingIntent.resolveActivity(activity.packageManager)?.let {
                activity.startActivity(locationSettingIntent)
            }
        }
    }

    /**
     * Both overloads hand the call to the platform requestPermissions, so the results arrive in
     * the activity's or fragment's onRequestPermissionsResult with the same requestCode.
     */
    fun grantPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        Logger.d(TAG, "grantPermissions: $permissions, requestCode: $requestCode")
        activity.requestPermissions(permissions, requestCode)
    }

    fun grantPermissions(fragment: Fragment, permissions: Array<String>, requestCode: Int) {
        Logger.d(TAG, "grantPermissions: $permissions, requestCode: $requestCode")
        fragment.requestPermissions(permissions, requestCode)
    }

    /**
     * GPS定位没有开启时，检查定位设置，能修复时弹出系统窗口，否则跳转系统定位设置页面
     */
    private fun showEnableLocationDialog(activity: Activity, requestCode: Int) {
        Logger.d(TAG, "showEnableLocationDialog, requestCode: $requestCode")
        // The request is used only to ask whether the current settings satisfy it; no location
        // updates are started here.
        val locationRequest = LocationRequest.create().apply {
            interval = 30_000
            fastestInterval = 15_000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(activity)

        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        // getResult rethrows a task failure as ApiException; when it succeeds, the code only logs
        // and opens nothing.
        task.addOnCompleteListener {
            try {
                it.getResult(ApiException::class.java)
                Logger.d(TAG, "task1.getResult ApiException")
            } catch (exception: ApiException) {
                Logger.d(TAG, "e.statusCode = ${exception.statusCode}")
                // Any status code other than the three handled below is only logged.
                when (exception.statusCode) {
                    // 跳转系统定位设置页面
                    17 -> {
                        openAppLocationSettings(activity)
                    }

                    /**
                     * Location settings are not satisfied, but this can be fixed
                     * by showing the user a dialog
                     * 当定位设置不满足定位要求，且该情况可以通过弹窗提醒用户修复（在用户同意的情况下可以打开修复定位的弹窗）
                     * 这种情况并不是真正的权限申请，只是为了弹出系统窗口，开启GPS设备定位功能
                     */
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            // The outcome reaches the activity's onActivityResult with
                            // requestCode; if the cast or the launch throws, the fallback is the
                            // location settings page.
                            val resolvableApiException = exception as ResolvableApiException
                            resolvableApiException.startResolutionForResult(activity, requestCode)
                            Logger.d(TAG, "resolvableApiException.startResolutionForResult")
                        } catch (e: Exception) {
                            Logger.e(TAG, "showEnableLocationDialog", e)
                            // 跳转修复定位页面
                            openAppLocationSettings(activity)
                        }
                    }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        /**
                         * Location settings are inadequate, and cannot be fixed here.
                         * 当定位设置不满足定位要求，且该情况不能通过弹窗提醒用户修复，跳转系统定位设置页面
                         */
                        openAppLocationSettings(activity)
                    }
                }
            }
        }
    }

    /**
     * Does the same work as the version-fallback branch of enableGps.
     */
    fun openAppLocationSettings(activity: Activity) {
        val locationSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        locationSettingIntent.resolveActivity(activity.packageManager)?.let {
            activity.startActivity(locationSettingIntent)
        }
    }

    /**
     * Builds a "package:<this app's package name>" URI so the details page opens for this app;
     * unlike the location helpers, it starts the intent without a resolveActivity check.
     */
    fun openAppPermissionsPage(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val appName = "package"
        val uri = Uri.fromParts(appName, activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * Returns silently on a null context, a missing ACCESS_NETWORK_STATE permission or an
     * unexpected service type. Requiring both INTERNET and VALIDATED limits the callback to
     * networks the system has validated.
     */
    fun observeNetworkStatus(
        context: Context?, networkStatusListener: ConnectivityManager.NetworkCallback
    ) {
        context ?: return
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) return

        val connectivityManagerTemp = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = if (connectivityManagerTemp is ConnectivityManager) {
            connectivityManagerTemp
        } else {
            return
        }
        val networkRequestBuilder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        val request = networkRequestBuilder.build()
        connectivityManager.registerNetworkCallback(
            request,
            networkStatusListener,
        )
    }

    /**
     * Uses the same silent early returns as observeNetworkStatus; the platform throws
     * IllegalArgumentException when the callback is not registered.
     */
    fun unObserveNetworkStatus(
        context: Context?, networkStatusListener: ConnectivityManager.NetworkCallback
    ) {
        context ?: return
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) return
        val connectivityManagerTemp = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = if (connectivityManagerTemp is ConnectivityManager) {
            connectivityManagerTemp
        } else {
            return
        }

        connectivityManager.unregisterNetworkCallback(networkStatusListener)
    }

    /**
     * A null context gives false.
     */
    fun isPermissionGranted(context: Context?, permission: String): Boolean {
        context ?: return false
        return ActivityCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
