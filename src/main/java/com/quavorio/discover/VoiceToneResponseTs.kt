/*
 * Wraps a GetVoiceToneResponse so it can be passed as a ParamTs.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.GetVoiceToneResponse

data class VoiceToneResponseTs(val voiceToneResponse: GetVoiceToneResponse) : ParamTs()
