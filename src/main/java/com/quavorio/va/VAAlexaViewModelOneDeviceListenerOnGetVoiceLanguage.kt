/*
 * Writes the view model's voice-language display text from a locale response.
 */
package com.quavorio.va

import com.quavorio.bean.VoiceLanguage
import com.quavorio.command.one.bean.GetVoiceLanguageResponse

fun VAAlexaViewModel.updateVoiceLanguage(rsp: GetVoiceLanguageResponse) {
    // A null locale leaves the previous value unchanged.
    rsp.locale?.let {
        val voiceLanguage = VoiceLanguage(it)
        voiceLanguage.let {
            _voiceLanguage.value = String.format("%s(%s)", it.language, it.countries)
        }
    }
}
