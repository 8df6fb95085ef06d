/*
 * Two plain states, Idle and Recording, with no data attached.
 */
package com.quavorio.partyband.output

enum class ORBState {
    Idle,
    Recording
}
