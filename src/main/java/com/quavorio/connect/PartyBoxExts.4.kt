package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A null result from Tools.repeatWithTimeout is reported as false.
 */
suspend fun PartyBoxDevice.syncGen3RenameStereoWithTimeout(
    groupName: String,
    protocol: Int
): Boolean =
    Tools.repeatWithTimeout(0, 6000L) { this@syncGen3RenameStereoWithTimeout.syncGen3RenameStereo(protocol, groupName) }
        ?: false

/**
 * 同步设置主声道
 *
 * @param channel 还处于连接状态设置的声道
 *
 */
private suspend fun PartyBoxDevice.syncSetPrimaryChannel(
        channel:AudioChannel,
        secondaryDevice:PartyBoxDevice?,
        protocol:Int
):Boolean =
    suspendCancellableCoroutine { co->
        this.syncSetPrimaryChannelListener(co, protocol)
        // The listener is attached before the request is sent so that a fast reply cannot arrive
        // before anything is waiting to resume the coroutine.
        this.setPrimaryChannel(protocol, channel, secondaryDevice)

    }

suspend fun PartyBoxDevice.syncSetPrimaryChannelWithTimeout(
        channel:AudioChannel,
        secondaryDevice:PartyBoxDevice?,
        protocol:Int
):Boolean =
    Tools.repeatWithTimeout(0, 6000L){ syncSetPrimaryChannel(channel,secondaryDevice,protocol)}?:false


/**
 * 同步获取设备特征数据
 *
 */
private suspend fun PartyBoxDevice.syncGetDeviceFeatureInfo(
        protocol:Int,
        condition:((IGeneralCommand)->Boolean)?=null
):PartyBoxDevFeat?=

    this.deviceFeature?:suspendCancellableCoroutine { co->

        this.syncGetDeviceFeatureInfoListener(
                coroutine=co,
                protocol=protocol,
                preCheck=condition,
                lastDeviceFeatureInfo=this.deviceFeature
        )
             
        // A cached deviceFeature skips the request entirely. Otherwise the listener is registered
        // first, so the reply cannot be missed.
        this.reqDeviceFeatureInfo(protocol)

    }


/**
 * Unlike the Boolean variants, a null result is passed through to the caller.
 */
suspend fun PartyBoxDevice.syncGetDeviceFeatureInfoWithTimeout(
        protocol:Int,
        condition:((IGeneralCommand)->Boolean)?=null
):PartyBoxDevFeat? =
    Tools.repeatWithTimeout(0, 6000L) { syncGetDeviceFeatureInfo(protocol,condition) }


fun PartyBoxDevice.isGen2() =  GEN2_PIDS.any {
    // The pid is compared case-insensitively, so "1F5D" and "1f5d" both match.
    it.equals(this.pid, true)
}


fun PartyBoxDevice.isGen3() = GEN3_PIDS.any {
    it.equals(this.pid, true)
}


private suspend fun PartyBoxDevice.syncGen2GroupTws(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    targetPartyConnectStatus: PartyConnectStatus,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean = suspendCancellableCoroutine { co ->
    this.syncGen2GroupTwsListener(co, protocol, targetPartyConnectStatus)
    // The listener is registered before the command so that it is already waiting for
    // targetPartyConnectStatus when the device replies.
    this.gen2GroupTws(protocol, audioChannel, connectStatus, secondaryDevice)
}


private val GEN2_PIDS = listOf("2062", "2063" ,"1f5d","1f5f","1f61")

private val GEN3_PIDS = listOf("20dd","20e2")
