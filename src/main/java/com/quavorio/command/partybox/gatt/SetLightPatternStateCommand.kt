/*
 * Enables or disables one light pattern with a single primary block that holds two triples: one
 * naming the pattern and one holding the on/off flag. On an acknowledged reply, it keeps the
 * device's list of inactive patterns in step.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools

class SetLightPatternStateCommand(
    private val pattern: EnumLightPattern,
    private val enabled: Boolean
) : SetLightInfoCommand(assemblePayload(pattern, enabled), null) {

    companion object {
        private const val TAG = "SetLightPatternCommand"

        private fun assemblePayload(pattern: EnumLightPattern, enabled: Boolean): ByteArray {
            // String.toByte parses decimal text, so "01" becomes 1 and "00" becomes 0. For a
            // pattern token 3 that is enabled, this gives [49, 1, 3, 55, 1, 1], sent as [0, 49, 1,
            // 3, 55, 1, 1].
            return byteArrayOf(
                49, 1, pattern.patternTokenId.toByte(),
                55, 1, (if (enabled) "01" else "00").toByte()
            )
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        // If the device is not a PartyBoxBTDevice, this is null, and both branches below still
        // return true without changing anything.
        val inactivePatterns = (device as? PartyBoxBTDevice)?.lightInfo?.inActivePatterns

        // Enabling removes the pattern from the inactive list. Disabling adds it only if it is
        // absent, so the list never gets duplicates.
        if (enabled) {
            inactivePatterns?.remove(pattern)
            return true
        }

        if (inactivePatterns != null) {
            Tools.addIfAbsent(inactivePatterns, pattern)
        }
        return true
    }
}
