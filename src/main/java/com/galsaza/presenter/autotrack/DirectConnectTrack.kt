/*
 * Holds string tags and integer codes for direct-connect setup events, plus start time and origin
 * kept as state on the shared object.
 */
package com.galsaza.presenter.autotrack

import com.galsaza.model.DeviceItem

object DirectConnectTrack {

    const val DirectSetup = "DirectSetup"
    const val SEARCH = "search"
    const val ADD = "add"
    const val AGAIN = "again"

    /**
     * Failure type codes numbered 1 through 4.
     */
    const val Direct_Setup_Connected_Hotspot_Failed = 1
    const val Direct_Setup_Device_Not_Online = 2
    const val Direct_Setup_Connect_Ap_Success_Not_Find_Device = 3
    const val Direct_Setup_Search_Device_Not_Online = 4

    /**
     * Result codes are 0 for failed and 1 for success, while Direct_Setup_Success is 0, so the two
     * success constants differ and must not be swapped.
     */
    const val Direct_Setup_Result_Failed = 0
    const val Direct_Setup_Result_Success = 1
    const val Direct_Setup_Success = 0

    /**
     * Mutable state on the singleton, visible to every caller.
     */
    var startTime = 0L;
    var origin = ""

    fun startConnectDirect(from: String) {
    }

    fun cancelConnectDirect() {
    }

    fun connectAP(targetApInfo: String) {
    }

    fun connectDeviceAPSuccess(ssid: String) {
    }

    fun connectSuccessInDirectMode(ssid: String) {
    }

    fun connectSuccessInWiFiMode(ssid: String) {
    }

    fun directConnectFail(ssid: String, error: String) {
    }

    fun getApList(apCount: Int) {
    }

    fun reportDirectLinkFail() {
    }

    fun reportDirectLinkSuccess() {
    }

    fun reportDirectSetup(result: Int, type: Int, deviceItem: DeviceItem?) {
    }
}
