/*
 * Drives the stage-setup flow on the party light device picked from DeviceStore by the "uid"
 * saved-state argument. It can start, restart, cancel and save a stage with stage commands, and it
 * sets stageState only when a start is acknowledged. Saving sends the save command, waits, and
 * then reads the stage light count. It then writes that count to the stage main speaker, either
 * through a GATT command or as a general config, depending on the device type. Failures come back
 * as false or as a StageSaveResult, and only coroutine cancellation is rethrown.
 */
package com.quavorio.partylight.stage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.Utils
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.partybox.gatt.SetStageNumberCommand
import com.quavorio.command.partylight.AckResp
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.ReqLightInfo
import com.quavorio.command.partylight.ReqStickStage
import com.quavorio.command.partylight.StageStatus
import com.quavorio.connect.sendCmdSync
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.partylight.PLViewModel
import com.quavorio.partylight.findStageMainSpeaker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class StageViewModel(state: SavedStateHandle) : PLViewModel() {
    val stageState = MutableLiveData<StageState>(StageState.Idle)
    /**
     * The !! throws when no stored device matches "uid", so the view model can't be built without
     * a known device.
     */
    val mainDev = DeviceStore.partyLightDevices.firstOrNull { state.get<String>("uid") == it.UUID }!!
    /**
     * This is null when "groupSize" wasn't passed, and it is then sent as null in the start
     * command.
     */
    private val groupSize = state.get<Int>("groupSize")

    suspend fun startStage(): Boolean {
        val resp = mainDev.sendCmdSync(
            ReqStickStage(StageStatus.STAGE_START, groupSize),
            AckResp.Companion::fromPayload,
        )
        // A null response means no acknowledgement arrived, so it counts as failure and leaves
        // stageState unchanged.
        if (resp?.isOk == true)
            stageState.value = StageState.Started
        return resp?.isOk ?: false
    }

    /**
     * Starts again only if the cancel was acknowledged. A failed cancel returns false without
     * touching stageState.
     */
    suspend fun restartStage(): Boolean {
        val resp = mainDev.sendCmdSync(
            ReqStickStage(StageStatus.STAGE_CANCEL),
            AckResp.Companion::fromPayload,
        )
        delay(50)
        if (resp?.isOk == true) {
            return startStage()
        }
        return false
    }

    /**
     * Doesn't wait for an acknowledgement and leaves stageState as it is.
     */
    fun cancelStage() {
        mainDev.sendCommand(ReqStickStage(StageStatus.STAGE_CANCEL))

    }


    /**
     * Every failure along the way is logged and returned as OTHER_ERROR. This covers a missing
     * response (the !!), a rejected ack, a count of -1, no main speaker and a failed connection.
     */
    suspend fun saveStage(): StageSaveResult {
        try {
            val resp = mainDev.sendCmdSync(
                ReqStickStage(StageStatus.STAGE_SAVE),
                AckResp.Companion::fromPayload,
            )!!
            if (!resp.isOk)
                throw Exception("save cmd fail")
            // wait before querying the light info after the save ack
            delay(3000)

            val stageNum  = mainDev.sendCmdSync(ReqLightInfo(),PLLightInfo.Companion::fromPayload)!!.stageLightNum!!
            if (stageNum == -1)
                throw Exception("stage number is invalid")
            // Example: a count of 3 returns NOT_ENOUGH, and 4 or more goes on to the speaker step.
            if (stageNum == 0)
                return StageSaveResult.NO_STICK_HANDEL
            else if (stageNum < 4)
                return StageSaveResult.NOT_ENOUGH

            // detect main speaker and set the stage number on it
            val dev = findStageMainSpeaker()!!
            // A speaker of any other type gets no stage number, yet SUCCESS is still returned.
            if(dev is PartyBoxDevice) {
                val con = dev.syncInsecureGattConnectWithTimeout(Utils.getApp())
                if (!con)throw Exception("connect main speaker fail")

                val cmd = SetStageNumberCommand(stageNum)
                val bleVer = getBLEProtocol(dev)
                val resp = dev.sendCmdSync(cmd,AckResp.Companion::fromPayload,protocol = bleVer)

                if(!resp!!.isOk) throw Exception("set stage number to main speaker fail")

            } else if(dev is OneDevice){
                dev.setGeneralConfig(GeneralConfig("Stick Number",stageNum))
            }

            return StageSaveResult.SUCCESS
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation still propagates instead of being reported
            // as OTHER_ERROR.
            if (e is CancellationException) throw e
            Logger.e("PartyLightBiz","save stage fail $e")
            return StageSaveResult.OTHER_ERROR
        }

    }
}
