package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5AUXType
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelInputStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo

// State holder for the music, solo and trio settings of a band box device;
// every field is nullable and defaults to null
internal data class BandBoxDevState(
    var musicVolume: V5AudioVolume? = null,
    var musicSource: V5ActiveAudioSource? = null,

    var soloMusician: V5DeviceOOBE? = null,
    var soloCh1Status: V5ChannelInputStatus? = null,
    var soloCh4Status: V5ChannelInputStatus? = null,
    var soloCh1MicVolume: V5ChannelVolume? = null,
    var soloCh1GuitarVolume: V5ChannelVolume? = null,

    var trioMasterVolume: V5ChannelVolume? = null,
    var trioCh1Status: V5ChannelInputStatus? = null,
    var trioCh2Status: V5ChannelInputStatus? = null,
    var trioCh3Status: V5ChannelInputStatus? = null,
    var trioCh4Status: V5ChannelInputStatus? = null,
    var trioCh1GuitarVolume: V5ChannelVolume? = null,
    var trioCh1MicVolume: V5ChannelVolume? = null,
    var trioCh2LineInVolume: V5ChannelVolume? = null,
    var trioCh2MicVolume: V5ChannelVolume? = null,
    var trioCh3Volume: V5ChannelVolume? = null,
    var trioCh4Volume: V5ChannelVolume? = null,
    var trioAuxType: V5AUXType? = null,
    var trioMasterEq: V5EqInfo? = null
)
