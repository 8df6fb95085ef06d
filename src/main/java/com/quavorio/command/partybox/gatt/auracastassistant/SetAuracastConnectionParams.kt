/*
 * Carries the inputs for one Auracast connection request: the action type is required, while the
 * target address, subgroup index and access code default to null.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

data class SetAuracastConnectionParams(
    val actionType: EnumSetAuracastConnectionActionType,
    //EnumSetAuracastConnectionActionType.PLAYLOCAL=>DEVICEID("Secondary ID:Primary ID")
    //EnumSetAuracastConnectionActionType.START=>BUID("UUID:Broadcast ID"),Base(subgroupCout),ACCESSCODE(access code)
    val targetAddress: String? = null,
    val subGroupIndex: Int? = null,
    val accessCode: String? =null
)
