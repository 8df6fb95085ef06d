/*
 * Decides whether a scan result is a V5 advertisement and turns accepted ones into device records.
 * ableToParse wraps the verdict of the mixin's v5EnableParse. parse runs v5Parse on the stored
 * scan result and keeps only pids that the app configuration supports, directly or for cross
 * AuraCast. It then builds a portable, home or plain V5 record by product category. Any failure
 * while building is logged and yields null, so callers get no device rather than an exception.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.HomeBTV5BTDevice
import com.quavorio.discover.bean.bt.PortableV5BTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.log.Logger
import com.quavorio.v5protocol.discover.V5BLELegacyAdvParseMixin
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductCategory

object V5DeviceBLEAdvParser: IBLEAdvParser<Any?, Any?>(), V5BLELegacyAdvParseMixin {
    /**
     * Log tag, used only by the failure log in parse.
     */
    private const val TAG = "PartyBandBLEAdvParser"
    /**
     * Copied as vendorId into every record that parse builds.
     */
    override val vendorID: String = "0ECB"

    /**
     * The verdict comes wholly from v5EnableParse; this method only wraps it into a Result.
     */
    override fun ableToParse(scanResult: ScanResult?): Result {
        return if (v5EnableParse(scanResult)) {
            scanResult.toEnable()
        } else {
            scanResult.toDisable()
        }
    }

    /**
     * Returns null when the Result holds no scan result, when v5Parse yields nothing, when the pid
     * passes neither support check, or when building the record throws.
     */
    override fun parse(result: Result): BaseBTDevice<*, *>? {
        return result.scanResult?.let { scanRecord ->
            v5Parse(scanRecord)?.let { info ->

                if(AppConfigurationUtils.isSupportedDevice(info.pid)||(AppConfigurationUtils.isSupportedCrossAuraCast(info.pid))){
                    try {
                        // Any required field left null makes its !! throw; the catch logs it and
                        // returns null, so an incomplete advertisement drops the device. deviceId
                        // falls back to "", and swVersion prefers firmwareVersion5 over
                        // firmwareVersion3. The product list's category of the pid picks the
                        // product line's record; other V5 pids stay V5BTDevice.
                        when (ProductCategory.valueOf(AppConfigurationUtils.getCategory(info.pid))) {
                            // ProductCategory.valueOf throws if the category string names no
                            // constant. That lands in the catch below, so an unknown category also
                            // drops the device.
                            ProductCategory.Portable -> PortableV5BTDevice(info.btMacAddressCrc ?: "", info.firmwareVersion5 ?: info.firmwareVersion3 ?: "",
                                info.batteryInfo!!, info.partyMethodInfo!!, info.partyInfo!!, info.deviceMiscInfo!!, info.deviceMiscInfo!!, info.pid!!,
                                info.colorId!!, vendorID, scanRecord.scanRecord?.deviceName!!, scanRecord.device?.address!!, info.srcName1Crc, info.srcName2Crc)
                            ProductCategory.HomeBt -> HomeBTV5BTDevice(info.btMacAddressCrc ?: "", info.firmwareVersion5 ?: info.firmwareVersion3 ?: "",
                                info.batteryInfo!!, info.partyMethodInfo!!, info.partyInfo!!, info.deviceMiscInfo!!, info.deviceMiscInfo!!, info.pid!!,
                                info.colorId!!, vendorID, scanRecord.scanRecord?.deviceName!!, scanRecord.device?.address!!, info.srcName1Crc, info.srcName2Crc)
                            else -> V5BTDevice(
                            macAddressCrc = info.btMacAddressCrc ?: "",
                            firmwareVersion = (info.firmwareVersion5 ?: info.firmwareVersion3 ?: ""),
                            batteryInfo = info.batteryInfo!!,
                            partyMethodInfo = info.partyMethodInfo!!,
                            partyInfo = info.partyInfo!!,
                            miscInfo = info.deviceMiscInfo!!,
                            pid = info.pid!!,
                            colorId = info.colorId!!,
                            vendorId = vendorID,
                            deviceName= scanRecord.scanRecord?.deviceName!!,
                            bleAddress = scanRecord.device?.address!!,
                            srcName1 = info.srcName1Crc,
                            srcName2 = info.srcName2Crc
                        ) }.apply {
                            // Flags are set after the record is built, whichever branch chose it,
                            // and start as BLE alone.
                            protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
                            info.deviceMiscInfo!!.let {
                                if (it.isSupportBrEdr) {
                                    // Bitwise or keeps the BLE bit, so a device reporting BR/EDR
                                    // support carries both protocol values.
                                    protocolFlags = protocolFlags or EnumDeviceProtocol.PROTOCOL_GATT_BR_EDR.value
                                }
                            }
                        }
                    } catch (ex: Exception){
                        // Logs the full stack trace so the failing field can be traced.
                        Logger.e(TAG, "parse PartyBand device failed: ${ex.stackTraceToString()}")
                        null
                    }
                } else {
                    // A pid that passes neither support check is dropped without logging.
                    null
                }
            }
        }
    }

}
