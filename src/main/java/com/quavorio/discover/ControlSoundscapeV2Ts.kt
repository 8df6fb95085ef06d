/*
 * Holds a mutable soundscape v2 control record whose three nullable fields default to null, with a
 * playing check and hand-written equality covering all three fields.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.command.one.bean.EnumSoundscapeV2State

data class ControlSoundscapeV2Ts(
    /**
     * Action ID value
     */
    var actionId: Int? = null,
    /**
     * ID soundscape
     */
    var soundscapeId: Int? = null,
    /**
     * Soundscape v2 state
     */
    var state: String? = null
) : ParamTs() {

    /**
     * True when state equals the PLAYING value, otherwise defers to
     * EnumSoundscapeV2Action.isPlaying, which receives actionId even when null.
     */
    fun playing(): Boolean =
        EnumSoundscapeV2State.PLAYING.value == state
                || EnumSoundscapeV2Action.isPlaying(actionId)

    override fun toString(): String {
        return "actionId[$actionId] soundscapeId[$soundscapeId] state[$state]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ControlSoundscapeV2Ts) return false

        if (actionId != other.actionId) return false
        if (soundscapeId != other.soundscapeId) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionId?.hashCode() ?: 0
        // A null soundscapeId adds 0, and a non-null Int adds its own value, matching Int.hashCode
        // so results stay consistent with equals.
        result = 31 * result + (soundscapeId ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }


}
