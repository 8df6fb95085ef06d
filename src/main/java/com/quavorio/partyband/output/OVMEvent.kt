/*
 * Closed set of one-off events: an error message, a phone recording result with its suggested base
 * name, or a flash drive file path.
 */
package com.quavorio.partyband.output

sealed class OVMEvent {
    data class ErrorMsg(val msg: String): OVMEvent()
    data class NewThisPhoneFile(val recordRet: ThisPhoneRecordResult,val defaultNameWithoutSuffix: String): OVMEvent()
    data class NewFlashDriveFile(val path: String): OVMEvent()
}
