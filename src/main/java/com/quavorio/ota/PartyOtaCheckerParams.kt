/*
 * Carries the pid and device firmware version that PartyOtaChecker compares.
 */
package com.quavorio.ota

data class PartyOtaCheckerParams(val pid:String,val deviceFirmwareVer: String)
