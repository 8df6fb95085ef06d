/*
 * Turns device-scanner updates into nearby-product and discovered-product notifications for the
 * add-product screen. onResume registers hmDeviceObserver with DeviceScanner, and onPause
 * unregisters it, so updates arrive only while the screen is resumed. searchDevice stores the
 * target model and start time that the observer later checks. On each throttled update, the
 * observer keeps devices that pass isNearByDevice, publishes them as a NearbyProductList, and then
 * looks for the searched pid. Notifications run in coroutines on DISPATCHER_FAST_MAIN.
 */
package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavorio.LifeScanViewModel
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.bleConnectable
import com.quavorio.hadAuthed
import com.quavorio.supportBLEAuth
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.BeanMap
import com.quavorio.webview.DiscoverModel
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.NearbyProductList
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.DeviceItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class AddNewProductViewModel(private val weakActivity: WeakReference<Activity>) :
    LifeScanViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    var discoveringModel: DiscoverModel? = null

    /**
     * Always null here.
     */
    override val device: OneDevice? = null

    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    override var brEdrConnectStatusListener: ((
        status: EnumConnectionStatus,
        BaseBrEdrSession<*, *, *>
    ) -> Unit)? =
        null

    override var notificationInvoker: IHybridNotification? = null
    override val tag: String = TAG
    override val lifeScanVMLogTag: String
        get() = TAG

    //自己发现并选择的设备
    val _discoveredDevice = MutableLiveData<BaseDevice<*, *, *, *, *, *>>()
    /**
     * Read-only view of _discoveredDevice, set only when a searched pid is found within its
     * timeout.
     */
    val discoveredDevice: LiveData<BaseDevice<*, *, *, *, *, *>>
        get() = _discoveredDevice

    var nearbyList: NearbyProductList? = null

    /**
     * Both supertypes provide onResume, so each is called with an explicit super qualifier before
     * the observer is registered.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<LifeScanViewModel>.onResume(owner)
        super<IHybridViewModel>.onResume(owner)
        DeviceScanner.registerObserver(hmDeviceObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        DeviceScanner.unregisterObserver(hmDeviceObserver)
    }

    /**
     * Starts the timeout window: matches count only until startTime plus the model's timeout, or
     * 30000 ms when that is null.
     */
    fun searchDevice(model: DiscoverModel) {
        this.discoveringModel = model
        startTime = System.currentTimeMillis()
    }

    private val hmDeviceObserver = object : IHmDeviceObserver {
        // Passed to Tools.overThreshold with 3000 ms; its callback writes the new timestamp back
        // here.
        private var lastCallTs = -1L

        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            // Throttle updates to at most one every 3 seconds
            if (!Tools.overThreshold(
                    lastCallTs,
                    3000L
                ) { lastCallTs = it }
            ) {
                return
            }
            devices.filter {
                isNearByDevice(it)
            }.map {
                with(BeanMap) { it.toNearbyProduct() }
            }.let {
                // An empty result returns from onDevicesUpdate, so the pid search below is skipped
                // for this update and nearbyList keeps its previous value.
                if (it.isEmpty()) {
                    return
                }
                nearbyList = NearbyProductList(it)
                // The coroutine reads the nearbyList property when it runs, not when it is
                // launched.
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyNearbyProduct(nearbyList)
                }
            }

            devices.filter {
                isNearByDevice(it)
            }.forEach {
                // With no search active (null model or blank pid), every device is skipped.
                if (discoveringModel?.pid.isNullOrBlank()) {
                    return@forEach
                }
                if (it.pid != discoveringModel?.pid) {
                    return@forEach
                }
                // Example: startTime 10000 and timeout null give 40000, so a match at 35000 is
                // reported. A match at 41000 is not, and discoveringModel stays set, so later
                // matches are ignored until searchDevice runs again.
                if (startTime + (discoveringModel?.timeout ?: 30000L) > System.currentTimeMillis()) {
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        // Clearing the model ends the search, so later updates skip the pid loop.
                        discoveringModel = null
                        notifyDiscoveredProduct(DiscoverModel(pid = it.pid, discovered = true))
                        // 自己发现并选择的设备
                        it.uuid?.let { uuid ->
                            _discoveredDevice.value = DeviceStore.findOne(uuid)
                        }
                    }
                    // Only the first matching device per update is reported.
                    return
                }
            }
        }

        // Only bulk updates through onDevicesUpdate are used.
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        }

        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
        }

        override fun onBluetoothServiceFailed(errorCode: Int) {
        }
    }

    /**
     * Only read when discoveringModel has a pid, which searchDevice sets together with this value.
     */
    private var startTime = 0L

    companion object {
        private const val TAG = "AddNewProductViewModel"
    }

    /**
     * A OneDevice qualifies when it is supported, not connected by WiFi, network or BT, not
     * authed, and BLE-connectable. PartyBoxDevice and V5Device instead need BLE auth support, no
     * prior auth and BLE connectability. Any other type is rejected.
     */
    private fun isNearByDevice(it: BaseDevice<*, *, *, *, *, *>): Boolean {
        when (it) {
            is OneDevice -> {
                if (AppConfigurationUtils.isSupportedDevice(it.pid) &&
                    !it.isWiFiOnline() &&
                    !it.isNetworkConnected() &&
                    !it.isBTConnected() &&
                    !it.hadAuthed() &&
                     it.bleConnectable()
                ) {
                    return true
                }
            }

            is PartyBoxDevice, is V5Device -> {
                if (AppConfigurationUtils.isSupportedDevice(it.pid) &&
                    it.supportBLEAuth() &&
                    !it.hadAuthed() &&
                     it.bleConnectable()
                ) {
                    return true
                }
            }
        }
        return false
    }
}
