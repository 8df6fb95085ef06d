/*
 * Declares what each pairing mode provides: a suspending pair of main and secondary devices that
 * returns success, the ViewStyle to show afterwards, and a check on whether a pair is possible.
 */
package com.quavorio.partybox

import android.content.Context
import com.quavorio.discover.bean.PartyBoxDevice

sealed class PartyBoxTwsMode {

    abstract suspend fun pair(
        logTag: String,
        context: Context,
        mainDevice: PartyBoxDevice,
        secondaryDevice: PartyBoxDevice
    ): Boolean

    abstract fun viewAfterPair(
        mainDevice: PartyBoxDevice,
        secondaryDevice: PartyBoxDevice
    ): ViewStyle

    abstract fun canPair(
        selfDevice: PartyBoxDevice?,
        targetDevice: PartyBoxDevice
    ): Boolean

}
