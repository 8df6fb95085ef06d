/*
 * Builds a heartbeat command with ID 0xEA and a null payload. It registers no expected response
 * IDs and logs its encoded content when created.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand

class LeAudioHeartBeatCommand: GeneralGattCommand() {

    companion object {
        const val TAG = "LeAudioHeartBeatCommand"
    }

    init {
        this.commandID = 0xEA.toByte()
        this.payload = null;
        Log.d(
            TAG,
            "LeAudioHeartBeatCommand LeAudioHeartBeatCommand init content:" + this.dataHexString()
        );
    }
}
