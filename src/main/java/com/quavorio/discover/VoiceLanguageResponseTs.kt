/*
 * Wraps a GetVoiceLanguageResponse so it can be passed as a ParamTs.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.GetVoiceLanguageResponse

data class VoiceLanguageResponseTs(val voiceLanguageResponse: GetVoiceLanguageResponse) : ParamTs()
