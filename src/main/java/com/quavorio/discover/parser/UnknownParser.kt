package com.quavorio.discover.parser

import com.quavorio.discover.util.Tools.isNullOrEmpty
import android.bluetooth.le.ScanResult

import com.quavorio.discover.bean.bt.UnknownBTDevice
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.InternalVendorID
import com.raltator.ble.utils.BLEUtil

object UnknownParser:
    IBLEAdvParser<DefaultRole, DefaultRole>() {
    override val vendorID: String
            /**
             * A unique Id to identify device brand, defined in [InternalVendorID]
             */
            = InternalVendorID.UNKNOWN.vendorID

    override fun ableToParse(scanResult: ScanResult?): Result {
        //raw advertisement bytes of the scan record
        val payload = scanResult?.scanRecord?.let { bleScanRecord ->
            bleScanRecord.bytes
        }
        // A missing, empty or isSupport-rejected record is disabled before any brand or
        // manufacturer data lookup runs on the payload.
        if(payload.isNullOrEmpty() || !this@UnknownParser.isSupport(payload)){
           return scanResult.toDisable()
        }

        //determine if it's zentalia, check brand name
        BLEUtil.getBLEBrandName(payload)?.takeIf { name->
            !name.isBlank()
        }?.let { name ->
            if(name.contains("linkp")||name.contains("e\u0006inkp")){
               // The brand name check runs before the manufacturer data check, so either name
               // marker disables the device even when its data carries the enabling prefix.
               return scanResult.toDisable()

            }
        }

        //check the manufacturer specific data prefix
        BLEUtil.bytesToHexString(BLEUtil.getManufacturerSpecificData(payload))?.takeIf { mfData->
            !mfData.isBlank()
        }?.let {bleManufacturerData->
            if(bleManufacturerData.startsWith("0f6da118", ignoreCase = true)){
                // Only data starting with this prefix (any case) enables. Absent or blank data
                // falls through to disable.
                return scanResult.toEnable()

            }
        }

        return  scanResult.toDisable()

    }


    override fun parse(result: Result): UnknownBTDevice? {
        // It will return null immediately if scanResult in Result is null
        return result.scanResult?.let { scanResult ->
            scanResult.device?.let { device ->
                UnknownBTDevice(bluetoothDevice = device).apply {
                    protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
                }
        }

        }
    }


}
