/*
 * Base view model that keeps Bluetooth device scanning running while a screen is shown. While it
 * observes a lifecycle, each resume starts UPnP search, the device scan and the country code
 * monitor. It also registers one app-wide Bluetooth state receiver, which stops or restarts the
 * scan as the adapter toggles. A shared flag lets only one instance across all subclasses hold
 * that receiver, and that instance unregisters it when cleared. Subclasses supply only the log
 * tag.
 */
package com.quavorio

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.log.Logger
import com.galsaza.app.ZentaLiaLauncher
import com.galsaza.app.WAApplication
import com.galsaza.utils.AppPermissionUtils
import com.galsaza.utils.CountryCodeUtil
import java.util.concurrent.atomic.AtomicBoolean

abstract class LifeScanViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Shared by every instance. It is true while some instance has the receiver registered
         * with the application.
         */
        private val companionIsRegistered = AtomicBoolean(false)
    }

    /**
     * True only on the instance whose onCreate won the registration, so only that instance
     * unregisters.
     */
    private var ownsRegistration = false

    private val intentFilters: IntentFilter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    private fun registerBtStatusReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, the receiver is registered as not exported, so other apps cannot
            // deliver broadcasts to it.
            WAApplication.me.registerReceiver(mReceiver, intentFilters, Context.RECEIVER_NOT_EXPORTED)
        } else {
            WAApplication.me.registerReceiver(mReceiver, intentFilters)
        }
    }

    private fun unregisterBtStatusReceiver() {
        WAApplication.me.unregisterReceiver(mReceiver)
    }

    private fun checkBTState() {
        val context = WAApplication.me
        if (context == null) {
            Logger.w(lifeScanVMLogTag, "checkBTState() >>> missing context")
            return
        }
        // A disabled adapter stops the scan. An enabled adapter starts it only when
        // permissionsBTGpsEnable passes. Scanner exceptions are logged rather than thrown.
        val isBtEnabled = AppPermissionUtils.isBluetoothEnabled()
        if (!isBtEnabled) {
            // BT disabled -> stop scan
            Logger.i(lifeScanVMLogTag, "checkBTState() >>> BT disabled, stop scan")
            try {
                DeviceScanner.stopScan(context, false)
            } catch (e: Exception) {
                Logger.w(lifeScanVMLogTag, "checkBTState() stopScan failed: ${e.message}")
            }
        } else {
            // BT enabled but maybe location or nearby permission missing; start scan only when permissions satisfied
            Logger.i(lifeScanVMLogTag, "checkBTState() >>> BT enabled")
            val permissionsOk = AppPermissionUtils.permissionsBTGpsEnable(context)
            if (permissionsOk) {
                try {
                    DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
                } catch (e: Exception) {
                    Logger.w(lifeScanVMLogTag, "checkBTState() startScan failed: ${e.message}")
                }
            } else {
                Logger.i(lifeScanVMLogTag, "checkBTState() >>> permissions not granted, not starting scan")
            }
        }
    }

    // unregister dynamic BT state receiver
    override fun onCleared() {
        super.onCleared()
        // Example: instance A registers and instance B skips. Clearing B does nothing, while
        // clearing A resets the flag and unregisters, which lets a later instance register again.
        if (ownsRegistration && companionIsRegistered.compareAndSet(true, false)) {
            ownsRegistration = false
            try {
                unregisterBtStatusReceiver()
            } catch (e: Exception) {
                Logger.w(lifeScanVMLogTag, "onCleared() unregister receiver failed: ${e.message}")
            }
        }
    }

    // register dynamic BT state receiver
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (companionIsRegistered.compareAndSet(false, true)) {
            ownsRegistration = true
            registerBtStatusReceiver()
        }
    }

    // ensure scanning is active whenever screen resumes
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Unlike registration, these starts run on every resume of every instance, and this class
        // does not stop them on pause.
        val context = WAApplication.me
        if (context == null) {
            Logger.e(lifeScanVMLogTag, "onResume() >>> missing context")
            return
        }
        // Start UPnP discovery
        ZentaLiaLauncher.initUPNPSearch()
        // Start device scan
        DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
        // Monitor OneDevice country code
        CountryCodeUtil.startOneDeviceCountryCodeMonitor(context)
    }

    abstract val lifeScanVMLogTag: String

    /**
     * Created during construction, so it exists before any lifecycle callback registers it. Any
     * action other than a Bluetooth state change is ignored.
     */
    private val mReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when(intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    checkBTState()
                }
            }
        }
    }

}
