/*
 * Converts the device clock setting to a fixed little-endian byte record and back, and builds one
 * from the phone's current time. valuePayload writes the fields in a set order: six single bytes
 * from seconds to month, a two-byte year, the format byte, six ASCII offset characters and a
 * daylight-saving flag. fromPayload reads them back in that same order, so a change to one method
 * must be matched in the other.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.icu.util.TimeZone
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.Locale

/**
 * Sets the device clock.
 */
data class V5SyncTimeFeature(
    val second: Int,// seconds (0-59)
    val minute: Int,// mins (0-59)
    val hour: Int,// hour (0-23)
    val dayOfWeek: Int,// day of the week (1 = Monday ... 7 = Sunday)
    val day: Int,// day (1-31)
    val month: Int,// month (1-12)
    val year: Int,// year(ushort, uint16_t)
    val timeFormat: TimeFormat,
    val ISOOffsetText: String,// 6 bytes for the TimeZone offset "+HH:MM" - 6 chars
    val isInDayNight: Boolean,// (InDayNight Saving {1(yes), 0(no)})
): IV5WriteRead {

    /**
     * The byte in value is what goes on the wire, and it is also what fromPayload matches against.
     */
    enum class TimeFormat(val value: Byte) {
        Hour12(0x01),
        Hour24(0x02)
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.SyncTimeFeature

    /**
     * ISOOffsetText must be exactly six ASCII characters, or the daylight-saving flag will not
     * land in the last byte that fromPayload reads.
     */
    public override fun valuePayload(): ByteArray {
        return ByteBuffer.allocate(V5DevInfoFeatID.SyncTimeFeature.valueSize).
            order(ByteOrder.LITTLE_ENDIAN).
            apply {
                put(second.toByte())
                put(minute.toByte())
                put(hour.toByte())
                put(dayOfWeek.toByte())
                put(day.toByte())
                put(month.toByte())
                // The year is written low byte first, so 2000 (0x07D0) goes out as D0 07.
                putShort(year.toShort())
                put(timeFormat.value)
                put(ISOOffsetText.toByteArray(Charsets.US_ASCII))
                put((if (isInDayNight) 0x01 else 0x00).toByte())
            }.
            array()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5SyncTimeFeature {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val second = buffer.get()
            val minute = buffer.get()
            val hour = buffer.get()
            val dayOfWeek = buffer.get()
            val day = buffer.get()
            val month = buffer.get()
            val year = buffer.short
            val timeFormatValue = buffer.get()
            // A format byte that matches no entry gives null here, and the !! below then throws
            // NullPointerException.
            val timeFormat = TimeFormat.entries.find { it.value == timeFormatValue }
            val ISOOffsetTextBytes = ByteArray(6)
            buffer.get(ISOOffsetTextBytes)
            val isOffsetText = String(ISOOffsetTextBytes, Charsets.US_ASCII)
            val isInDayNight = buffer.get() == 0x01.toByte()
            return V5SyncTimeFeature(
                second.toInt(),
                minute.toInt(),
                hour.toInt(),
                dayOfWeek.toInt(),
                day.toInt(),
                month.toInt(),
                year.toInt(),
                timeFormat!!,
                isOffsetText,
                isInDayNight
            )
        }

        /**
         * Reads the default Calendar, so the fields are local wall-clock time, not UTC.
         */
        fun now(): V5SyncTimeFeature {
            val myCalendar = Calendar.getInstance()
            val year = myCalendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so January becomes 1.
            val month = myCalendar.get(Calendar.MONTH) + 1
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)
            val hour = myCalendar.get(Calendar.HOUR_OF_DAY)
            val minute = myCalendar.get(Calendar.MINUTE)
            val second = myCalendar.get(Calendar.SECOND)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the table remaps it to Monday
            // = 1 and Sunday = 7; for example, Wednesday gives 4, then index 3, then 3.
            val currentDay = myCalendar.get(Calendar.DAY_OF_WEEK) - 1
            val dayOfWeek = intArrayOf(7, 1, 2, 3, 4, 5, 6)
            val dayOfWeekValue = dayOfWeek[currentDay]

            // now always reports 24-hour format.
            val timeFormat = TimeFormat.Hour24
            val locale: Locale = Locale.getDefault()
            // "xxx" always yields "+HH:MM", also for a zero offset
            val utcOffsetText = SimpleDateFormat("xxx", locale).format(Date())
            // The flag is true when the default time zone is in daylight saving time at this
            // instant.
            val isInDayNight = TimeZone.getDefault().inDaylightTime(Date())

            return V5SyncTimeFeature(second, minute, hour, dayOfWeekValue, day, month, year, timeFormat, utcOffsetText, isInDayNight)
        }
    }
}
