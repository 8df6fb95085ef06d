package com.quavorio.ota

/**
 * The firmware check request: a product (pid) and the firmware version it runs.
 */
typealias OtaRequest = PartyOtaCheckerParams
