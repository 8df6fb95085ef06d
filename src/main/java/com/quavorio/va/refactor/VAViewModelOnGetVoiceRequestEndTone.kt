/*
 * Stores a response's end-tone status in the view model, converted to the tone-status enum.
 */
package com.quavorio.va.refactor

import com.quavorio.command.one.bean.EnumVoiceToneStatus
import com.quavorio.command.one.bean.GetVoiceToneResponse

internal fun applyEndVoiceTone(viewModel: VAViewModel, rsp: GetVoiceToneResponse) {
    viewModel._endToneConfig.value = EnumVoiceToneStatus.fromValue(rsp.status)
}
