package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.GroupAction
import com.quavorio.discover.info.GroupType
import com.quavorio.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

// Connects both devices, sends the stereo group commands, then waits for the primary device to become ready.
suspend fun DiscoverDevice.syncGen4GroupStereoWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: DiscoverDevice,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol:Int,
    secondaryProtocol:Int
) : TwsResult {
    val primaryDevice = this
    Logger.info(
        logTag,
        "syncGen4GroupStereoWithTimeout() >>> primary[${primaryDevice.deviceName()} ${primaryDevice.btDevice()}] " +
                "secondary[${secondaryDevice.deviceName()} ${secondaryDevice.btDevice()}] " +
                "primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName] " +
                "primaryProtocol[${primaryProtocol}] secondaryProtocol[${secondaryProtocol}]"
    )
    // step 0: connect primary device (1: BR/EDR, 2: GATT)
    if(primaryProtocol == 1){
        val connectResult = primaryDevice.connectBrEdr(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:${primaryDevice.deviceName()}")
            return TwsResult.ErrorConnectPrimaryFail
        }
    }
    else if(primaryProtocol == 2){
        val connectResult = primaryDevice.connectGatt(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with primary device:${primaryDevice.deviceName()}")
            return TwsResult.ErrorConnectPrimaryFail
        }
    }
    // A protocol value other than 1 or 2 skips the connect step without failing, yet it is still
    // recorded here.
    primaryDevice.setActiveProtocol(primaryProtocol)
    delay(1000)

    // step 1: connect secondary device
    if(secondaryProtocol == 1){
        val connectResult = secondaryDevice.connectBrEdr(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.deviceName()}")
            return TwsResult.ErrorConnectSecondaryFail
        }
    }else if(secondaryProtocol == 2){
        val connectResult = secondaryDevice.connectGatt(context)
        if (!connectResult) {
            Logger.error(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.deviceName()}")
            return TwsResult.ErrorConnectSecondaryFail
        }
    }
    Logger.info(logTag, "syncGen3GroupStereoWithTimeout() >>> connect secondary device success:${secondaryDevice.deviceName()}")

    secondaryDevice.setActiveProtocol(secondaryProtocol)
    delay(1000)


    // step 2: startup primary device
    Logger.info( "BTStereoPairViewModel","sending command for stereo details  == ${groupID} == ${groupName} == ${secondaryDevice.macBytes()}")


    // A primary with no secondary MAC sends an empty byte array rather than aborting.
    primaryDevice.sendGroupCommand(
        primaryProtocol,
        action = GroupAction.GROUP,
        type = GroupType.STEREO,
        role = GeneralRole.PRIMARY,
        audioChannel = primaryAudioChannel,
        channelIndex = groupID,
        channelName = groupName,
        secondaryMac = secondaryDevice.macBytes() ?: byteArrayOf(),
    )
    delay(1000)
    Logger.info(logTag, "syncGen3GroupStereoWithTimeout() >>> connect primary device success:${primaryDevice.deviceName()}")

    delay(1000)
    // step 3: startup secondary device
    Logger.info( "BTStereoPairViewModel","sending command to secondary stereo details == ${groupID} == ${groupName} == ${primaryDevice.macBytes()}")
    // The secondary takes the opposite audio channel and is given the primary's MAC in the
    // secondaryMac slot, with the same group ID and name.
    secondaryDevice.sendGroupCommand(
        secondaryProtocol,
        action = GroupAction.GROUP,
        type = GroupType.STEREO,
        role = GeneralRole.SECONDARY,
        audioChannel = primaryAudioChannel.opposite(),
        channelIndex = groupID,
        channelName = groupName,
        secondaryMac = primaryDevice.macBytes() ?: byteArrayOf(),
    )
    // The 4,000 ms pause gives the secondary command time before the readiness wait starts.
    delay(4000)
    // The primary protocol is set again after the secondary's was set, before readiness is checked
    // through the primary.
    primaryDevice.setActiveProtocol(primaryProtocol)
    // step 4: wait for groups sync
    val waitResult = runCatching {
        // withTimeout throws once 60,000 ms pass, and runCatching turns that into a failed result,
        // so a timeout ends as ErrorPrimaryTWS instead of propagating.
        withTimeout(60 * 1000) {
            primaryDevice.isDeviceReady(primaryProtocol)
        }
    }
    Logger.info(logTag, "waitResult:${waitResult.toString()}")
    // Success needs both a completed wait and a true readiness value; a false value and a thrown
    // exception both map to ErrorPrimaryTWS.
    if (waitResult.isSuccess  && waitResult.getOrNull() == true) {
        return TwsResult.Success
    }else{
        return TwsResult.ErrorPrimaryTWS
    }
}
