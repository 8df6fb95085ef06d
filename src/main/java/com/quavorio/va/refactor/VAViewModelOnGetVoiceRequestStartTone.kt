/*
 * Stores a response's start-tone status in the view model, converted to the tone-status enum.
 */
package com.quavorio.va.refactor

import com.quavorio.command.one.bean.EnumVoiceToneStatus
import com.quavorio.command.one.bean.GetVoiceToneResponse

internal fun applyStartVoiceTone(viewModel: VAViewModel, rsp: GetVoiceToneResponse) {
    viewModel._startToneConfig.value = EnumVoiceToneStatus.fromValue(rsp.status)
}
