/*
 * Names the two channel modes, party and stereo.
 */
package com.quavorio.partybox

enum class EnumChannelMode {
    PARTY,
    STEREO
}
