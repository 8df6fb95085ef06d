/*
 * Lists navigation states for product info screens: diagnosis confirmation, then ungrouping and
 * sound tuning steps with their outcomes.
 */
package com.quavorio.product.info

enum class ViewNavigator {
    ONLINE_DIAGNOSIS_COMFIRM,
    BEFORE_UNGROUP,
    UNGROUPING,
    UNGROUP_FAIL,
    UNGROUP_SUCCESS,
    BEFORE_SOUND_TUNING,
    SOUND_TUNING,
    SOUND_TUNING_Success,
    SOUND_TUNING_Fail,
    SOUND_TUNING_Timeout
}
