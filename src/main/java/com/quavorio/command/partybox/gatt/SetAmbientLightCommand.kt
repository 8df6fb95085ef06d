/*
 * Builds a one-field ambient light request under command ID 0x80 and applies it to the device
 * model once it is acknowledged. The constructor encodes only the field named by cmd, as tag,
 * length 1, value. onNotify checks the reply and hands it to PartyBoxGattCommandProcessor. On a
 * positive result, it copies that same field from info into device.ambientLightInfo.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.log.Logger
import com.quavorio.util.append

class SetAmbientLightCommand(
    private val info: AmbientLightInfo,
    private val cmd: AmbientLightInfo.Command
) : GeneralGattCommand() {
    companion object{
        const val TAG = "SetAmbientLightCommand"

        /**
         * Any reply with command ID 0 and a non-empty payload passes; its content is not inspected
         * here.
         */
        fun IGeneralCommand.ackSetAmbientLightCommand(): Boolean {
            if (this.commandID.toByte() != 0.toByte()) return false
            val payload = this.payload?: let {
                return false
            }

            return !payload.isEmpty()
        }
    }

    init{
        commandID = 0x80.toByte()
        responseCommandIDs.add(0.toByte())
        var payload = byteArrayOf()
        cmd.let {
            when(it){
                AmbientLightInfo.Command.Status -> {
                    // If the selected field of info is null, the payload stays empty.
                    info.isActive?.let { active ->
                        payload = append(payload,byteArrayOf(it.cmd.toByte(), 1, if(active)1 else 0))
                    }
                }
                AmbientLightInfo.Command.Brightness -> {
                    info.lightBrightness?.let {v ->
                        payload = append(payload,byteArrayOf(it.cmd.toByte(), 1, v.toByte()))
                    }
                }
                AmbientLightInfo.Command.TemperatureColor -> {
                    info.lightTemperatureColor?.let {v ->
                        payload = append(payload,byteArrayOf(it.cmd.toByte(), 1, v.toByte()))
                    }
                }
            }
        }
        this.payload = payload
        Log.d(TAG,"init content:" + dataHexString())
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) return false
        Logger.d(TAG,"onNotify:" + receivedCommand.dataHexString())
        if (!receivedCommand.ackSetAmbientLightCommand()) {
            Logger.d(TAG,"onNotify() >>> illegal "  + receivedCommand.commandID.toString())
            return false
        }

        responseCommandIDs.clear()

       // result.first decides both the return value and whether the local state is updated.
       val result = PartyBoxGattCommandProcessor.processCommand(device,receivedCommand)

        if (result.first) {
            when(cmd){
                // Nothing is copied when device.ambientLightInfo is null.
                AmbientLightInfo.Command.Status -> {
                    device.ambientLightInfo?.isActive = info.isActive
                }
                AmbientLightInfo.Command.Brightness -> {
                    device.ambientLightInfo?.lightBrightness = info.lightBrightness
                }
                AmbientLightInfo.Command.TemperatureColor -> {
                    device.ambientLightInfo?.lightTemperatureColor = info.lightTemperatureColor
                }
            }
        }
        Logger.d(TAG,"onNotify() >>> success result=" + result.first + " cmd=" + cmd +" \n"  + device.ambientLightInfo)
        return result.first

    }

}
