/*
 * Recognises advertisements carrying manufacturer data under this parser's vendor ID and reads a
 * small status record from them. ableToParse stores the matched manufacturer bytes in the Result,
 * and parse reads those stored bytes. As a result, parse only has data after ableToParse accepted.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult

import com.quavorio.discover.bean.bt.ViMicroBTDevice
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.util.Tools
import com.raltator.ble.utils.BLEUtil

object ViMicro3787BLEAdvParser:
    IBLEAdvParser<DefaultRole, DefaultRole>() {
    override val vendorID: String
            /**
             * A unique Id to identify device brand
             */
            = "3787"



    override fun ableToParse(scanResult: ScanResult?): Result {
        // vendorID is read as hex, so "3787" becomes the manufacturer key 0x3787.
        return vendorID.toIntOrNull(16)?.let { vendorIDHex->
            scanResult?.scanRecord?.getManufacturerSpecificData(vendorIDHex)?.takeIf { payload->
                payload.isNotEmpty()
            }?.takeIf { payload->
                this@ViMicro3787BLEAdvParser.isSupport(payload)
            }?.let {
                // This return leaves ableToParse directly. The next line runs only when no data
                // was found, it was empty, or isSupport rejected it.
                return scanResult.toEnable(it)
            }
            scanResult.toDisable()
        }?: scanResult.toDisable()

    }


    override fun parse(result: Result): ViMicroBTDevice? {
        return result.payload?.let { payload->
            if(payload.isEmpty()){
                return null
            }

            result.scanResult?.device?.let { btDevice->
                var startIndex = 0
                // Bytes 0–1 hold the GPIO value, and byte 2 below holds the battery level; both
                // are kept as decimal strings.
                val gpioData = BLEUtil.byteToInt(Tools.extractBytes(payload, startIndex,2)).toString()

                startIndex+=2
                val batteryLevel = BLEUtil.byteToInt(Tools.extractBytes(payload, startIndex,1)).toString()

                return ViMicroBTDevice(btDevice, vendorID, gpioData, batteryLevel).apply{
                    protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
                }
            }
        }

    }

}
