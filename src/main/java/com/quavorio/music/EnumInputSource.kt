/*
 * Lists the input sources a device can report and maps each one to a large or small icon drawable,
 * along with whether album art is shown. The mappers are extensions on a nullable receiver, so
 * callers can pass a null source without checking.
 */
package com.quavorio.music

import androidx.annotation.DrawableRes
import com.quavorio.bar.app.R

enum class EnumInputSource {
    WIFI,
    BT,
    USB,
    HDMI,
    TV,
    AUX,
    MOOD,
    SPOTIFY,
    Q_SYMPHONY, // Follow tv
    OPTICAL,
    DAISY_CHAIN;

    companion object {
        @DrawableRes
        fun EnumInputSource?.toLargeIconImgRes(): Int {
            // WIFI, MOOD, SPOTIFY and null reach the else branch and get the "none" icon.
            return when (this) {
                AUX -> R.drawable.ic_input_source_aux_large
                BT -> R.drawable.ic_input_source_bt_large
                USB -> R.drawable.ic_input_source_usb_large
                TV, Q_SYMPHONY -> R.drawable.ic_input_source_tv_large
                HDMI -> R.drawable.ic_input_source_hdmi_large
                OPTICAL -> R.drawable.ic_input_source_optical_large
                EnumInputSource.DAISY_CHAIN -> R.drawable.ic_input_source_daisy_chain_large
                else -> R.drawable.ic_input_source_none_large
            }
        }

        @DrawableRes
        fun EnumInputSource?.toSmallIconImgRes(): Int {
            // Uses the same cases as toLargeIconImgRes but returns small drawables, and the same
            // sources fall back to "none".
            return when (this) {
                AUX -> R.drawable.ic_input_source_aux_small
                BT -> R.drawable.ic_input_source_bt_small
                USB -> R.drawable.ic_input_source_usb_small
                TV, Q_SYMPHONY -> R.drawable.ic_input_source_tv_small
                HDMI -> R.drawable.ic_input_source_hdmi_small
                OPTICAL -> R.drawable.ic_input_source_optical_small
                EnumInputSource.DAISY_CHAIN -> R.drawable.ic_input_source_daisy_chain_small
                else -> R.drawable.ic_input_source_none_small
            }
        }

        fun EnumInputSource?.displayAlbumCover(): Boolean {
            // Returns false for null and for every other source.
            return this == WIFI || this == SPOTIFY
        }
    }
}
