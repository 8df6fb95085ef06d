package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.log.Logger
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.V5BLELegacyAdvParseMixin
import com.ralteto.one.configuration.AppConfigurationUtils

object V5DeviceBLEAdvParser: IBLEAdvParser<DefaultRole, PartyInfo.Role>(), V5BLELegacyAdvParseMixin {
    private const val TAG = "PartyBandBLEAdvParser"
    override val vendorID: String = "0ECB"

    override fun ableToParse(scanResult: ScanResult?): Result {
        // Eligibility is decided by the mixin's v5EnableParse.
        return if (v5EnableParse(scanResult)) {
            scanResult.toEnable()
        } else {
            scanResult.toDisable()
        }
    }

    override fun parse(result: Result): BaseBTDevice<DefaultRole, PartyInfo.Role>? {
        return result.scanResult?.let { scanRecord ->
            v5Parse(scanRecord)?.let { info ->

                if(AppConfigurationUtils.isSupportedDevice(info.pid)||(AppConfigurationUtils.isSupportedCrossAuraCast(info.pid))){
                    try {
                        // Any required field left null makes its !! throw; the catch logs it and
                        // returns null, so an incomplete advertisement drops the device. deviceId
                        // falls back to "", and swVersion prefers firmwareVersion5 over
                        // firmwareVersion3.
                        V5BTDevice(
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
                        ).apply {
                            protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
                            // BR/EDR is added to the BLE flag with or, so both bits stay set;
                            // without misc info the device is BLE only.
                            miscInfo.let {
                                if (it.isSupportBrEdr) {
                                    protocolFlags = protocolFlags or EnumDeviceProtocol.PROTOCOL_GATT_BR_EDR.value
                                }
                            }
                        }
                    } catch (ex: Exception){
                        Logger.e(TAG, "parse PartyBand device failed: ${ex.stackTraceToString()}")
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

}
