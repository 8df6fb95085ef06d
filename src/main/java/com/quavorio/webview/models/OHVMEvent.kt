/*
 * Defines a closed set of event values, so a when over OHVMEvent can cover every case without an
 * else branch. Cases that carry data are data classes, compared by their fields, while cases
 * without data are singleton objects, compared by identity.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EnumCoulsonStatus
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.OneDevice
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.webview.SetEQ
import com.galsaza.utils.cloudRequest.model.CheckFWResp

import org.json.JSONObject

sealed class OHVMEvent {
    /**
     * Every field defaults to null, so this event can be built with any subset of device, single
     * EQ result and EQ list.
     */
    data class GetEQEvent(
        val device: OneDevice? = null,
        val eqResponse: EQResponse? = null,
        val eqListResponse: EQListResponse? = null,
    ) : OHVMEvent()

    /**
     * Only this case carries a callback; setEQ is required, while device may be left null.
     */
    data class SetEQEvent(
        val device: OneDevice? = null,
        val setEQ: SetEQ,
        val callback: (String?, String?, JSONObject?) -> Unit
    ) : OHVMEvent()

    object ShowCalibrationGuideDialog : OHVMEvent()

    object ShowRoonReadyLaterTipsDialog : OHVMEvent()

    data class GattConnectStatusChanged(
        val status: EnumConnectionStatus,
        val session: BaseGattSession<*, *, *>
    ) : OHVMEvent()

    data class PopMusicServiceDialog(val source: EnumMusicServiceSource?) : OHVMEvent()

    data class OtaGuide(val checkFwRsp: CheckFWResp?) : OHVMEvent()

    data class EnterCoulson(val status: EnumCoulsonStatus): OHVMEvent()

    object EnterWiFiSetupFlow : OHVMEvent()

    object ReadyToConnectSetupWiFi : OHVMEvent()

    object UnGroup : OHVMEvent()
}
