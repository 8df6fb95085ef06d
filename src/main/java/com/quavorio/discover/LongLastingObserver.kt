/*
 * Keeps catalog data and downloadable packages current for devices as they come online or change.
 * Only onDeviceOnlineOrUpdate does work, on a background coroutine: it refreshes the product
 * catalog entries for the device's pid, and when that pid has a device-control zip, it queues the
 * download and reports the verification outcome as an analytics event. Every other callback defers
 * to the DeviceListener defaults. Being a singleton object, it holds no per-device state, and
 * every call starts its own independent coroutine.
 */
package com.quavorio.discover

import com.quavorio.EventReporter
import com.quavorio.EventUtils.Dimension.EnumVerificationFailReason
import com.quavorio.EventUtils.Dimension.EnumVerificationResult
import com.quavorio.counterfeit.WebPackageVerifier.VerifyOutcome
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBandDevice
import com.quavorio.thread.AppDispatchers
import com.ralteto.one.configuration.ProductCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *
 * 持续监听设备信息的分析拆分
 *
 */
object LongLastingObserver : DeviceListener {

    /**
     * Pass-through to the interface default, like every other override here except
     * onDeviceOnlineOrUpdate.
     */
    override fun onDevicesAdded(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        super.onDevicesAdded(devices)
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
    }

    override fun onDevicesRemoved(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        super.onDevicesRemoved(devices)
    }

    override fun onDevicesUpdated(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        super.onDevicesUpdated(devices)
    }

    /**
     * Starts a fresh CoroutineScope per call with no handle kept, so repeated events for one
     * device run concurrently and none can be cancelled from here.
     */
    override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        CoroutineScope(AppDispatchers.background()).launch {
            // A device without a pid skips all catalog and download work.
            device.getPid()?.also { pid ->
                if (ProductCatalog.needsUpdate(pid)) {
                    ProductCatalog.update(pid)
                }
                if (device is PartyBandDevice && device.isTrioOrSolo) {
                    ProductCatalog.markPartyBand(pid)
                }
                ProductCatalog.refreshConfig(pid)
                ProductCatalog.refreshResources(pid)
                // The zip lookup runs only after config and resources have been refreshed for this
                // pid.
                if (ProductCatalog.hasDeviceControlZip(device.getPid())) {
                    // The callback receives the verification outcome and the package path, and
                    // reports them under the "WebPackageVerifier" source.
                    DeviceControlZipDownloadQueue.submit(device) { result, path ->
                        EventReporter.reportDeviceEvent(
                            "event_zip_verification", device, mapOf(
                                "di_full_path_name" to path,
                                "di_verification_result" to if (VerifyOutcome.Skipped.isSuccess(result)) EnumVerificationResult.SUCCESS.value else EnumVerificationResult.FAIL.value,
                                "di_verification_fail_reason" to when (result) {
                                    // A successful outcome reports no fail reason, a skipped check
                                    // reports a missing signature, and a failed one reports a
                                    // signature error.
                                    VerifyOutcome.Success -> {
                                        null
                                    }

                                    VerifyOutcome.Skipped -> {
                                        EnumVerificationFailReason.NO_SIGNATURE.value
                                    }

                                    VerifyOutcome.Failed -> {
                                        EnumVerificationFailReason.SIGNATURE_ERROR.value
                                    }
                                }
                            ), "WebPackageVerifier"
                        )
                    }
                }
            }
        }
    }

    override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceOffline(device)
    }

    override fun onDeviceRemoved(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceRemoved(device)
    }

    override fun onGroupChanged(groups: List<BaseDevice<*, *, *, *, *, *>>) {
        super.onGroupChanged(groups)
    }

    override fun onGroupRemoved(groups: List<BaseDevice<*, *, *, *, *, *>>) {
        super.onGroupRemoved(groups)
    }

}
