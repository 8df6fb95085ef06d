/*
 * Requests player info with command 0x41 and waits up to six seconds for reply 0x42. A PartyBox
 * reply that matches is handed to PartyBoxGattCommandProcessor, and the first element of the
 * processor's result decides the notification outcome.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

class ReqPlayerInfoCommand : GeneralGattCommand() {

	init {
		super.commandID = 0x41
		super.responseCommandIDs.add(0x42)
	}

	override fun onNotify(
		device: BaseBTDevice<*, *>,
		receivedCommand: IGeneralCommand
	): Boolean {
		if (device !is PartyBoxBTDevice) return false
		Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
		// Tools.targetCommand decides the match, and a mismatch returns false without changing the
		// expected response IDs.
		if (!Tools.targetCommand(receivedCommand, 0x42)) {
			Logger.d(TAG, "onNotify() >>> illegal")
			return false
		}
		Logger.d(TAG, "onNotify() >>> success")
		responseCommandIDs.clear()
		// The response list is cleared before processing, so it is emptied even when
		// processCommand reports failure.
		return PartyBoxGattCommandProcessor.processCommand(device,receivedCommand).first
	}
	override fun getRequestTimeoutMills(): Long {
		// The timeout is six seconds, given in milliseconds.
		return 6 * 1000
	}

	companion object{
		private const val TAG = "ReqPlayerInfoCommand"
	}
}
