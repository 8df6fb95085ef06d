/*
 * Lists the screens of the speaker pairing flow, each with flags for whether it counts as a
 * scanning state and whether Back is visible.
 */
package com.quavorio.partybox

enum class ViewStyle(val isScanningState: Boolean, val isBackVisible: Boolean) {
    CHECKING_COMPATIBLE_SPEAKER(isScanningState = true, isBackVisible = true),
    CANT_FIND_SPEAKER_TO_PAIR(isScanningState = true, isBackVisible = true),
    READY_TO_PAIR(isScanningState = true, isBackVisible = true),
    /**
     * From PAIR_TIPS onward every entry has both flags false; only the first three entries are
     * scanning states with Back visible.
     */
    PAIR_TIPS(isScanningState = false, isBackVisible = false),
    PAIRING(isScanningState = false, isBackVisible = false),
    PAIRING_ERROR(isScanningState = false, isBackVisible = false),
    STEREO_SELECT_CHANNEL(isScanningState = false, isBackVisible = false),
    SET_GROUP_NAME(isScanningState = false, isBackVisible = false),
    TWS_FINISH(isScanningState = false, isBackVisible = false),
    TWS_SELECT_CHANNEL(isScanningState = false, isBackVisible = false),
}
