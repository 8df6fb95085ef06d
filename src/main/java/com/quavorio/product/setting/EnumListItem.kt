/*
 * Maps each settings row kind to its layout resource, with several kinds sharing one layout. The
 * companion looks kinds up by declaration position or sorts them by constant name.
 */
package com.quavorio.product.setting

import androidx.annotation.LayoutRes
import com.quavorio.bar.app.R

enum class EnumListItem(@LayoutRes val layoutId: Int) {
    /**
     * UNKNOWN has no layout of its own and reuses the divider layout.
     */
    UNKNOWN(R.layout.item_product_setting_divider),
    DIVIDER(R.layout.item_product_setting_divider),
    GS_RENAME(R.layout.item_product_setting_gs_rename),
    GS_IR_LEARNING(R.layout.item_product_setting_gs_ir_learning),
    GS_DEEP_SLEEP(R.layout.item_product_setting_gs_deep_sleep),
    GS_FEEDBACK_TONES(R.layout.item_product_setting_gs_feedback_tones),
    GS_AUTO_POWER_OFF(R.layout.item_product_setting_gs_auto_power_off),
    GS_BLUETOOTH_RECONNECTION(R.layout.item_product_setting_gs_bluetooth_reconnection),
    GS_BATTERY_SAVING_MODE(R.layout.item_product_setting_gs_battery_saving),
    GS_SMART_MODE(R.layout.item_product_setting_gs_smart_mode),
    GS_BACKWARD_SCREEN(R.layout.item_product_setting_gs_backward_screen),
    GS_TOP_PANEL_LOCK(R.layout.item_product_setting_gs_top_panel_lock),

    AURACAST_QUALITY(R.layout.item_auracast_quality),

    N_WI_FI(R.layout.item_product_setting_n_wifi),
    N_WI_FI_STRENGTH(R.layout.item_product_setting_n_wifi_strength),

    VA_GOOGLE_ASSISTANT(R.layout.item_product_setting_va_google_assistant),
    VA_AMAZON_ALEXA(R.layout.item_product_setting_va_alexa),

    /**
     * All streaming-service kinds share one general layout and differ only by constant.
     */
    WS_GOOGLE_CAST(R.layout.item_product_setting_ws_general),
    WS_AMAZON_ALEXA(R.layout.item_product_setting_ws_general),
    WS_SPOTIFY_CONNECT(R.layout.item_product_setting_ws_general),
    WS_TIDAL_CONNECT(R.layout.item_product_setting_ws_general),
    WS_ROON_READY(R.layout.item_product_setting_ws_general),
    WS_QPLAY(R.layout.item_product_setting_ws_general),
    WS_DLNA(R.layout.item_product_setting_ws_general),
    WS_AIRPLAY(R.layout.item_product_setting_ws_general),
    WS_QOBUZ(R.layout.item_product_setting_ws_general),

    R_RESTORE_FACTORY_SETTINGS(R.layout.item_product_setting_restore_factory_settings);

    /**
     * fromOriginal matches on declaration order, so fromOriginal(1) gives DIVIDER, and a value
     * below zero or past the last entry gives null. Inserting or moving an entry changes the
     * result for every later position.
     */
    companion object {
        // Looks up the entry whose ordinal equals the given value
        fun fromOriginal(value: Int) =
            entries.find { it.ordinal == value }

        /**
         * Returns a new list ordered by constant name, so [DIVIDER, AURACAST_QUALITY] becomes
         * [AURACAST_QUALITY, DIVIDER]; the input list is left as it is.
         */
        fun sortByName(list: List<EnumListItem>) = list.sortedBy {
            it.name
        }
    }
}
