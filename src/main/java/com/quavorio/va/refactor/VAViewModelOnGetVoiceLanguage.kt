/*
 * Copies a response's locale into the view model's voice-language text.
 */
package com.quavorio.va.refactor

import com.quavorio.bean.VoiceLanguage
import com.quavorio.command.one.bean.GetVoiceLanguageResponse

internal fun applyVoiceLanguage(rsp: GetVoiceLanguageResponse, viewModel: VAViewModel) {
    // A null locale skips the update, so the previous text stays.
    rsp.locale?.let { locale ->
        val voiceLanguage = VoiceLanguage(locale)
        viewModel._voiceLanguage.value = "${voiceLanguage.language}(${voiceLanguage.countries})"
    }
}
