/*
 * Three-value enum: Idle, SoundDetecting and Recording, with no behavior.
 */
package com.quavorio.partyband.output

enum class RWVState {
    Idle,

    SoundDetecting,

    Recording
}
