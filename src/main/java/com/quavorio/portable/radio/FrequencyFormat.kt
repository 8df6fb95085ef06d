package com.quavorio.portable.radio

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Radio frequencies in MHz with one decimal: 87.5, 98.0.
 */
object FrequencyFormat {

    val instance = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))

    fun format(frequency: Float): String = instance.format(frequency)
}
