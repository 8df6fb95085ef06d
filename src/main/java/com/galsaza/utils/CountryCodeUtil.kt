/*
 * Works out a country code for the phone and pushes it onto scanned devices. Starting the monitor
 * launches a coroutine that, once the permission check passes, asks the best location provider for
 * one fix and reverse-geocodes it within a timeout. It falls back to the SIM or network ISO code
 * whenever a step yields nothing. The result sits in one volatile field, written by that coroutine
 * and read by the DeviceScanner observer callback. On each device update, every OneDevice gets the
 * stored code, and Chinese-region devices on old firmware also get the current local time string.
 */
package com.galsaza.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.telephony.TelephonyManager
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.quavorio.isCN
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Description: Utils find out current country code
 */
internal object CountryCodeUtil : IHmDeviceObserver {

    private const val TAG = "CountryCodeUtil"

    /**
     * Firmware that compareVersion ranks equal to or below this value is treated as old by
     * isOldVersion.
     */
    private const val OLD_VERSION = "23.41.73.70.00"

    /**
     * Written from the lookup coroutine and from geocoding on DISPATCHER_DEFAULT, and read in
     * onDevicesUpdate, so it is volatile for cross-thread visibility. It stays null until a lookup
     * stores something, and a failed SIM fallback can reset it to null.
     */
    @Volatile
    private var countryCode: String? = null

    // 时区格式
    private val formatDate: String
        get() {
            val timeStamp = System.currentTimeMillis()
            val date = Date(timeStamp)
            // Fields run month, day, hour, minute, four-digit year, then seconds after a dot, in
            // the default zone. The string is rebuilt each time the getter is read.
            val simpleDateFormat = SimpleDateFormat("MMddHHmmyyyy.ss", Locale.getDefault())
            return simpleDateFormat.format(date)
        }

    fun startOneDeviceCountryCodeMonitor(context: Context) {
        // The lookup is asynchronous, so device updates arriving before it finishes see a null
        // code and are skipped.
        updateCountryCode(context)
        DeviceScanner.registerObserver(this)
    }

    fun stopOneDeviceCountryCodeMonitor(context: Context) {
        // Stops device callbacks only; the stored code is kept.
        DeviceScanner.unregisterObserver(this)
    }

    /**
     * get country code which SIM used
     *
     * * @return country code if found, otherwise null.
     */
    @SuppressLint("MissingPermission")
    internal fun getCountryCodeBySim(context: Context): String? {
        try {
            // The safe cast yields null if the service is missing or of another type.
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (telMgr == null) {
                Logger.e(TAG, "getCountryCodeBySim() >>> fail to get TelephonyManager")
                return null
            }
            val countryCode = telMgr.simCountryIso
            // Only a two-letter ISO code is accepted. It is uppercased with Locale.ROOT so
            // locale-specific casing rules cannot change the letters.
            if (countryCode != null && countryCode.length == 2) {
                Logger.i(TAG, "getCountryCodeBySim() >>> country code[$countryCode]")
                return countryCode.uppercase(Locale.ROOT)
            }
            // On CDMA phones the network ISO is not consulted, so only the SIM value counts.
            if (telMgr.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountry = telMgr.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) {
                    Logger.i(TAG, "getCountryCodeBySim() >>> country code[$networkCountry]")
                    return networkCountry.uppercase(Locale.ROOT)
                }
            }
        } catch (e: Exception) {
            // Any exception, for example a permission failure, ends in the null return below.
            Logger.e(TAG, "getCountryCodeBySim() >>> $e")
        }
        Logger.w(TAG, "getCountryCodeBySim() >>> fail to get country code by Sim code.")
        return null
    }

    @SuppressLint("MissingPermission")
    internal suspend fun syncGetLocation(context: Context): Location? {
        val locManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locManager == null) {
            Logger.w(TAG, "getLocation() >>> fail to get Location service")
            return null
        }
        // With enabledOnly true, only an enabled provider matching getCriteria is returned;
        // otherwise the result is null.
        val provider = locManager.getBestProvider(getCriteria(), true)
        if (provider == null) {
            Logger.w(TAG, "getLocation() >>> fail to get best provider")
            return null
        }
        // Suspends until the first fix arrives. There is no timeout here, so a silent provider
        // keeps the caller suspended until it is cancelled.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<Location?> ->
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    Logger.d(
                        TAG,
                        "onLocationChanged() >>> get location. lat[${location.latitude}] long[${location.longitude}]"
                    )
                    // Unregisters on the first fix so only one location is delivered.
                    locManager.removeUpdates(this)
                    continuation.safeResume(location)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }

                override fun onProviderEnabled(provider: String) {
                }

                override fun onProviderDisabled(provider: String) {
                }
            }
            // Cancelling the waiting coroutine also unregisters the listener, so it cannot outlive
            // the request.
            continuation.invokeOnCancellation { locManager.removeUpdates(listener) }
            try {
                // Zero minimum time and distance ask for updates as soon as any are available.
                locManager.requestLocationUpdates(
                    provider,
                    0,
                    0F,
                    listener
                )
            } catch (e: Exception) {
                Logger.e(TAG, "syncGetLocation() >>> $e")
                // A failed request resumes with null, which updateCountryCode turns into the SIM
                // fallback.
                continuation.safeResume(null)
            }
        }
    }

    /**
     * parse the location to country code within a 3 seconds timeout.
     */
    internal suspend fun syncParseLocationToCountryCodeWithTimeout(
        context: Context, location: Location
    ): String? {
        return Tools.repeatWithTimeout(
            0, 3000L, {
                syncParseLocationToCountryCode(context, location)
            }
        )
    }

    /**
     * parse the location to country code and keep it as the current country code.
     */
    internal suspend fun syncParseLocationToCountryCode(
        context: Context, location: Location
    ): String? {
        val geocoder = Geocoder(context, Locale.getDefault())
        // The blocking getFromLocation overload runs inside the block, so the continuation resumes
        // before this call returns. updateCountryCode therefore runs this work on
        // DISPATCHER_DEFAULT.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<String?> ->
            val addressList: List<Address>? = try {
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "parseLocation() >>> exception while trying to get address list from location. lat[${location.latitude}] long[${location.longitude}]"
                )
                null
            }
            // A null or empty address list gives a null code.
            val address = addressList?.firstOrNull()
            val countryCode: String? = address?.countryCode
            Logger.d(
                TAG,
                "parseLocation() >>> countryCode[$countryCode] province[${address?.adminArea}]"
            )
            // This stores the result even when it is null, overwriting any earlier code.
            // updateCountryCode then overwrites it again if the result is blank.
            this.countryCode = countryCode
            continuation.safeResume(countryCode)
        }
    }

    private fun getCriteria(): Criteria {
        // These settings only steer which provider getBestProvider picks: fine accuracy at high
        // power, with no altitude, bearing or speed needed.
        return Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_HIGH

            isAltitudeRequired = false
            isBearingRequired = false
            isSpeedRequired = false
        }
    }

    private fun updateCountryCode(context: Context) {
        @Suppress("DeferredResultUnused")
        GlobalScope.launch(DISPATCHER_FAST_MAIN) {
            // When the check fails, no location is requested at all.
            if (!AppPermissionUtils.permissionsBTGpsEnable(context)) {
                Logger.w(TAG, "updateCountryCode() >>> BT or Permission not allowed. update by Sim")
                countryCode = getCountryCodeBySim(context)
                return@launch
            }
            val preciousLocation: Location? = syncGetLocation(context)
            if (preciousLocation == null) {
                Logger.w(TAG, "updateCountryCode() >>> fail to get location. update by Sim")
                countryCode = getCountryCodeBySim(context)
                return@launch
            }
            // Geocoding blocks, so it is moved off the launching dispatcher.
            val preciousCountryCode =
                withContext(DISPATCHER_DEFAULT) {
                    syncParseLocationToCountryCodeWithTimeout(context, preciousLocation)
                }
            // A blank code counts as failure, just like null.
            if (preciousCountryCode.isNullOrBlank()) {
                Logger.w(
                    TAG,
                    "updateCountryCode() >>> fail to get country code by precious location. update by Sim"
                )
                countryCode = getCountryCodeBySim(context)
            } else {
                Logger.i(
                    TAG,
                    "updateCountryCode() >>> get country code by precious location.[$preciousCountryCode]"
                )
                countryCode = preciousCountryCode
            }
        }
    }

    override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        // Nothing is pushed while no code is stored.
        countryCode?.let { countryCode1 ->
            devices.filterIsInstance<OneDevice>().forEach { oneDevice ->
                oneDevice.setCountryCode(countryCode1)
                // Only devices for which isCN holds and whose firmware is at or below OLD_VERSION
                // also get the formatted local time.
                if (oneDevice.isCN && isOldVersion(oneDevice)) {
                    oneDevice.setTimeZone(formatDate)
                }
            }
        }
    }

    private fun isOldVersion(oneDevice: OneDevice): Boolean {
        val firmware = oneDevice.getFirmware()
        // Null or blank firmware is never treated as old.
        return !firmware.isNullOrBlank() && VersionCompareUtil.compareVersion(firmware, OLD_VERSION) <= 0
    }
}
