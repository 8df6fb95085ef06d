/*
 * Wraps a radio station together with a selection flag, and derives from them the label and the
 * color resources used to draw the station in a scan list.
 */
package com.quavorio.radio.bean

import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import java.text.NumberFormat
import java.util.Locale

data class ScanStationListBean(
    val station: RadioInfo.Station,
    var isSelected: Boolean
) {

    companion object {
        fun toFMString(value: Float?): String? {
            // Uses the default locale, so the decimal separator can differ by device: 98.5 gives
            // "98.50" in English but "98,50" in German.
            return value?.let { "%.2f".format(it) }
        }

        fun formatFrequency(value: Float?): String {
            // The English locale keeps the separator a dot. For example, 98.5 formats as "98.50".
            val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH).apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }
            // A null frequency yields an empty string rather than null.
            return value?.let { formatter.format(it) } ?: ""
        }
    }

    fun getTextColor(): Int =
        if (isSelected) R.color.fg_activate
        else R.color.fg_primary

    /**
     * DAB stations show their name; any other type, or a null type, shows the formatted frequency.
     */
    fun getStationName(): String =
        station.radioType?.let {
            if (it == RadioInfo.Type.DABRadio)
                station.stationName
            else
                formatFrequency(station.frequency)
        } ?: formatFrequency(station.frequency)

    fun getBackgroundColor(): Int =
        if (isSelected) R.color.bg_card
        else  R.color.bg_surface
}
