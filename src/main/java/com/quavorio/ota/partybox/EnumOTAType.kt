/*
 * Names the two kinds of target an update can be run for.
 */
package com.quavorio.ota.partybox

enum class EnumOTAType {
    DEVICE,
    WIRELESS_MIC,
}
