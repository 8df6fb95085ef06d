/*
 * Groups of settings, each with an optional title string; AURACAST_BROADCAST_QUALITY and RESET
 * have no title resource.
 */
package com.quavorio.product.setting

import androidx.annotation.StringRes
import com.quavorio.bar.app.R

enum class EnumListItemType(@StringRes val titleStringRes: Int?) {
    GENERAL_SETTING(R.string.raltator_jbl_General),
    AURACAST_BROADCAST_QUALITY(null),
    NETWORK(R.string.setting_network),
    VOICE_ASSISTANT(R.string.raltator_voice_assistant),
    WIFI_STREAMING(R.string.Wi_Fi_Streaming),
    RESET(null),
}
