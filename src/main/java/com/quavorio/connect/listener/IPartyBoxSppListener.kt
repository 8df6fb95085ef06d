/*
 * Callback contract for SPP responses. Implementers must define onCommandReceived, which gets no
 * sent-command argument.
 */
package com.quavorio.connect.listener

import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

interface IPartyBoxSppListener : IBaseSPPListener {

    fun onCommandReceived(device: BaseBTDevice<*, *>, receivedCommand: BaseSppRspCommand)
}
