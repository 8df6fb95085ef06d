/*
 * Classifies each incoming BLE packet and turns it into a BLEResponse. A fixed command code with
 * sub-code 0x8000 is an acknowledgement, and the same command code with any other sub-code is a
 * notification. Anything else is appended to the pending response the caller passes in.
 */
package com.quavorio.command.one

import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.entity.BLEResponse
import com.raltator.ble.utils.BLEUtil

object OneCommandProcessor {

    private const val TAG = "OneCommandProcessor"
    fun processCommand(device: OneBTDevice, value: ByteArray?, unCatchAllRsp:BLEResponse?): BLEResponse? {
        if (value == null || value.isEmpty()) {
            // Null or empty input returns the pending response unchanged.
            return unCatchAllRsp
        }
        var bleResponse: BLEResponse? = null
        // A packet under two bytes leaves cmdCode null, and one under four bytes leaves subCmdCode
        // null. Both cases fall to the split branch.
        val cmdCode = if (value.size >= 2) {
            BLEUtil.byteToInt(BLEUtil.extractBytes(value, 0, 2))
        } else null
        val subCmdCode = if(value.size >= 4){
            BLEUtil.byteToInt(BLEUtil.extractBytes(value, 2, 2))
        } else null

        if (cmdCode != null && cmdCode == 0x4C50 && subCmdCode != null && subCmdCode == 0x8000) {
            //ACK
            bleResponse = handleACK(value)
        } else if (cmdCode != null && cmdCode == 0x4C50 && subCmdCode != null) {
            //NOTIFY
            bleResponse = handleNotify(value, subCmdCode)
        } else {
            //SPLIT
            if (null != unCatchAllRsp) {
                // With no pending response, the fragment is dropped and null is returned.
                bleResponse = handleSplitPkg(unCatchAllRsp, value)
            }
        }
        return bleResponse
    }


    private fun handleACK(value: ByteArray): BLEResponse? {
        // ACK layout is bytes 6-7 command, 8-9 status, 10-11 size, then data; bytes 4-5 are not
        // read. Anything under 12 bytes yields null.
        if (value.size < 12) {
            return null
        }
        val responseCmd = BLEUtil.byteToInt(BLEUtil.extractBytes(value, 6, 2))
        val status = BLEUtil.byteToInt(BLEUtil.extractBytes(value, 8, 2))
        val size = BLEUtil.byteToInt(BLEUtil.extractBytes(value, 10, 2))
        val data = BLEUtil.extractBytes(value, 12, value.size - 12)
        val bleResponse = BLEResponse.Builder(status, responseCmd, size).build()
        bleResponse.pushData(data)
        Logger.d(
            TAG,
            "handleACK() >>> receive ack cmd["
                    + "0x" + bleResponse.responsedCode.toString(16)
                    + "] pkg[" + value.size
                    + "] receive[" + bleResponse.receivedIdx()
                    + "] total[" + bleResponse.rspSize()
                    + "] isCatchAll[" + bleResponse.isCatchAll()
                    + "]"
        )
        return bleResponse
    }

    private fun handleNotify(value: ByteArray, subCmdCode: Int): BLEResponse? {
        if (value.size < 6){
            return null
        }
        val responseCmd = BLEUtil.byteToInt(BLEUtil.extractBytes(value, 4, 2))
        val data = BLEUtil.extractBytes(value, 6, value.size - 6)

        // Using the builder's order from handleACK (status, command, size), status is fixed at 0.
        // The sub-command code fills the command slot and bytes 4-5 fill the size slot.
        val bleResponse = BLEResponse.Builder(0, subCmdCode, responseCmd).build()
        bleResponse.pushData(data)
        Logger.d(
            TAG,
            "handleNotify() >>> receive ack cmd["
                    + "0x" + bleResponse.responsedCode.toString(16)
                    + "] pkg[" + value.size
                    + "] receive[" + bleResponse.receivedIdx()
                    + "] total[" + bleResponse.rspSize()
                    + "] isCatchAll[" + bleResponse.isCatchAll()
                    + "] content:" + "${data.toString(Charsets.UTF_8)}"
        )
        return bleResponse
    }

    private fun handleSplitPkg(
        unCatchAllRsp: BLEResponse,
        value: ByteArray
    ): BLEResponse? {
        // The pending response is changed in place and returned, so fragments accumulate in
        // arrival order.
        unCatchAllRsp.pushData(value)
        Logger.d(
            TAG,
            "handleSplitPkg() >>> pkg[" + value.size
                    + "] cur[" + unCatchAllRsp.receivedIdx()
                    + "] total[" + unCatchAllRsp.rspSize()
                    + "] isCatchAll[" + unCatchAllRsp.isCatchAll()
                    + "]"
        )
        return unCatchAllRsp
    }
}
