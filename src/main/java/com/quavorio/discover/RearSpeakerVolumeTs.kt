/*
 * Wraps a RearSpeakerVolumeResponse with the ParamTs timestamp; equality ignores the timestamp.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.RearSpeakerVolumeResponse

data class RearSpeakerVolumeTs(val data: RearSpeakerVolumeResponse) : ParamTs()
