/*
 * Maps a tone response's status through EnumVoiceToneStatus.fromValue into the start-tone setting.
 */
package com.quavorio.va

import com.quavorio.command.one.bean.EnumVoiceToneStatus
import com.quavorio.command.one.bean.GetVoiceToneResponse

fun VAAlexaViewModel.updateStartTone(rsp: GetVoiceToneResponse) {
    _startToneConfig.value = EnumVoiceToneStatus.fromValue(rsp.status)
}
