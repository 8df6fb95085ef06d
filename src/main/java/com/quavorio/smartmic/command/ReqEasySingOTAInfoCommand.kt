/*
 * Requests general information from the microphone and checks the reply header. It parses the rest
 * into a GeneralMicInfo, or returns an empty one and logs the reply in hex when the header does
 * not match.
 */
package com.quavorio.smartmic.command

import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.log.Logger
import com.quavorio.smartmic.base.DevReqCommand
import com.raltator.ble.utils.HexUtil

class ReqEasySingOTAInfoCommand : DevReqCommand<GeneralMicInfo>() {
    override fun getReqCmd(): Byte {
        return -47
    }

    override fun getReqPayload(): ByteArray? {
        return null
    }

    override fun getRespCmd(): Byte {
        return -46
    }

    override fun parseResp(respContent: ByteArray): GeneralMicInfo {
        val ret = GeneralMicInfo()
        // 判断返回消息是否合法。
        val op = respContent[1]
        // A reply is accepted only if byte 0 is 0xAA and byte 1 equals the response command. The
        // array needs at least two bytes, or indexing throws.
        if(respContent[0] != 0xAA.toByte() || op != respCmd){
            Logger.d(TAG, "Illegal respContent = ${HexUtil.encodeHexStr(respContent)}")
            return ret
        }
        // The four leading bytes are dropped, and parseGeneralMicInfo fills ret in place.
        val parseContent = respContent.copyOfRange(4, respContent.size)
        GeneralMicInfo.parseGeneralMicInfo(parseContent, ret)
        return ret
    }

    override fun getTimeoutMills(): Int {
        return 60 * 1000
    }

    companion object {
        const val TAG: String = "ReqEasySingOTAInfoCommand"
    }

}
