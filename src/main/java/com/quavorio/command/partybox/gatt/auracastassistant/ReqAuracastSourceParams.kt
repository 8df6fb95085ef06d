/*
 * Bundles a source action with an optional scan window, null by default.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

data class ReqAuracastSourceParams(
    val actionType: EnumReqAuracastSourceActionType,
    val scanWindow: Int? = null
)
