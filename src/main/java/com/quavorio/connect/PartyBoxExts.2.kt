package com.quavorio.connect

import android.content.Context
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.repeatWithTimeout
import com.quavorio.discover.util.Tools.safeResume
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the PartyBox with targetUUID is online and reconnected, with a high-performance
 * scan running. It has no time limit of its own, so callers use the timeout wrapper.
 */
suspend fun syncWaitPartyBoxOnlineAndA2DPReconnect(
	targetUUID: String, context: Context
): PartyBoxDevice = suspendCancellableCoroutine { continuation ->

	val observer = object : IHmDeviceObserver {
		override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
			if (device is PartyBoxDevice) {
				if (device.UUID == targetUUID && isA2DPReconnect(device)) {
					// Unregisters before resuming so later updates for the same UUID cannot resume
					// again.
					DeviceScanner.unregisterObserver(this)
					continuation.safeResume(device)
				}
			}
		}
	}
	// Removes the observer when the wait is cancelled, such as by a timeout, so the scanner stops
	// calling a continuation nobody waits on.
	continuation.invokeOnCancellation {
		DeviceScanner.unregisterObserver(observer)
	}
	DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
	DeviceScanner.registerObserver(observer)
}

private fun isA2DPReconnect(device: BaseDevice<*, *, *, *, *, *>): Boolean {
	// Only products with BLE control over BT must also have the classic BT link up. Any other
	// product counts as reconnected as soon as it is reported online.
	return if (AppConfigurationUtils.isSupportBleControlOnBT(device.pid))
		device.isBTConnected
	else
		true
}

suspend fun String.syncWaitPartyBoxOnlineAndA2DPReconnectWithTimeout(
	context: Context, timeoutMills: Long
): PartyBoxDevice {
	return 0.repeatWithTimeout(timeoutMills) {
		syncWaitPartyBoxOnlineAndA2DPReconnect(this, context)
	}
}

suspend fun PartyBoxDevice.syncGetPlayerStatus(protocol: Int) =
	suspendCancellableCoroutine<Unit> { continuation ->
		// The first reply swaps in a no-op listener so that only one reply resumes the coroutine
		val lambdaSecond = PartyBoxDevice.CallBackPlayStatus { _, _ -> }
		val lambdaFirst = PartyBoxDevice.CallBackPlayStatus { playStatus, timestamp ->
			setListenerPlayStatus(lambdaSecond)
			continuation.safeResume(Unit)
		}

		// The listener is set before the request so that a fast reply is not lost.
		setListenerPlayStatus(lambdaFirst)

		reqPlayerInfo(protocol)
	}

suspend fun PartyBoxDevice.blockGetPlayerStatusWithTimeout(protocol: Int) {
	// 超时 6s
	0.repeatWithTimeout(6000L) {
		syncGetPlayerStatus(protocol)
	}
}

private suspend fun syncGetAdvancedEQ(
	device: PartyBoxDevice, protocol: Int
): RawEQSettings = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackAdvancedEQ { _, _ -> }
	val lambdaFirst = PartyBoxDevice.CallBackAdvancedEQ { rawEQSettings, timestamp ->
		device.setListenerAdvancedEQ(lambdaSecond)
		continuation.safeResume(rawEQSettings)
	}

	device.setListenerAdvancedEQ(lambdaFirst)

	device.reqAdvancedEQ(protocol)
}

suspend fun PartyBoxDevice.syncGetAdvancedEQWithTimeout(protocol: Int): RawEQSettings {
	// 超时 15s
	return 0.repeatWithTimeout(15000L) {
		syncGetAdvancedEQ(this, protocol)
	}
}

private suspend fun syncSetAdvancedEQ(
	device: PartyBoxDevice, eqSettings: EQSettings, protocol: Int
): RawEQSettings = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackAdvancedEQ { _, _ -> }
	// Uses the same advanced-EQ listener as syncGetAdvancedEQ, so only one get or set can wait on
	// a device at a time. The returned settings come from the device's reply.
	val lambdaFirst = PartyBoxDevice.CallBackAdvancedEQ { rawEQSettings, timestamp ->
		device.setListenerAdvancedEQ(lambdaSecond)
		continuation.safeResume(rawEQSettings)
	}

	device.setListenerAdvancedEQ(lambdaFirst)

	// The pid picks the BE or LE setter, and needEqAlgorithm is passed to either one.
	if (Tools.isPartyBoxCategory(device.pid)) {
		device.setAdvancedEQBE(protocol, eqSettings, Tools.needEqAlgorithm(device.pid))
	} else {
		device.setAdvancedEQLE(protocol, eqSettings, Tools.needEqAlgorithm(device.pid))
	}
}


suspend fun PartyBoxDevice.syncSetAdvancedEQWithTimeout(
	eqSettings: EQSettings, protocol: Int
): RawEQSettings {
	// 超时 6s
	return 0.repeatWithTimeout(6000L) {
		syncSetAdvancedEQ(this, eqSettings, protocol)
	}
}

private suspend fun syncGen3GroupStereo(
	device: PartyBoxDevice,
	audioChannel: AudioChannel,
	PartyConnectStatus: PartyConnectStatus,
	groupID: String,
	groupName: String,
	targetPartyConnectStatus: PartyConnectStatus,
	secondaryDevice: PartyBoxDevice?,
	protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackGen23PartyInfo { _, _, _, _ -> }
	val lambdaFirst = PartyBoxDevice.CallBackGen23PartyInfo { audioChannel2, PartyConnectStatus2, groupID, timestamp ->
		device.setListenerGen23PartyBoxInfo(lambdaSecond)
		// A reply with any other status resumes with false instead of waiting for the target
		// status.
		continuation.safeResume(PartyConnectStatus2 == targetPartyConnectStatus)
	}

	device.setListenerGen23PartyBoxInfo(lambdaFirst)

	device.gen3GroupStereo(
		protocol,
		audioChannel,
		PartyConnectStatus,
		groupID,
		groupName,
		secondaryDevice
	)
}

private suspend fun syncGen4GroupStereo(
	device: PartyBoxDevice,
	audioChannel: AudioChannel,
	PartyConnectStatus: PartyConnectStatus,
	groupID: String,
	groupName: String,
	targetPartyConnectStatus: PartyConnectStatus,
	secondaryDevice: PartyBoxDevice?,
	protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
	val lambdaSecond = PartyBoxDevice.CallBackGen4PartyInfo { _, _, _, _ -> }
	val lambdaFirst = PartyBoxDevice.CallBackGen4PartyInfo { audioChannel2, PartyConnectStatus2, groupID, timestamp ->
		device.setListenerGen4PartyBoxInfo(lambdaSecond)
		continuation.safeResume(PartyConnectStatus2 == targetPartyConnectStatus)
	}

	device.setListenerGen4PartyBoxInfo(lambdaFirst)

	device.gen3GroupStereo(
		protocol,
		audioChannel,
		PartyConnectStatus,
		groupID,
		groupName,
		secondaryDevice
	)
}
