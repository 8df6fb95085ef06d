/*
 * Maps a tone response's status into the view model's end-tone setting.
 */
package com.quavorio.va

import com.quavorio.command.one.bean.EnumVoiceToneStatus
import com.quavorio.command.one.bean.GetVoiceToneResponse

fun VAAlexaViewModel.updateEndTone(rsp: GetVoiceToneResponse) {
    _endToneConfig.value = EnumVoiceToneStatus.fromValue(rsp.status)
}
