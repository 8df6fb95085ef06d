package com.quavorio.bean

/**
 * The voice request start/end tone setting of a voice assistant: [status] 1 on, 0 off.
 */
class RequestTone {
    var source: String = VoiceSource.Alexa.source
    var status: Int = 0
}
