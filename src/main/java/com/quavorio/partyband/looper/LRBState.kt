/*
 * Four states: idle for record or overdub, recording, and counting down.
 */
package com.quavorio.partyband.looper

enum class LRBState {
    IdleRecord,
    IdleOverdub,
    Recording,
    CountingDown
}
