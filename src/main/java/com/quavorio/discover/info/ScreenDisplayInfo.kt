/*
 * Holds a device's screen and clock display settings as nullable fields, together with enums that
 * map one-byte codes to constants. The codes cover commands, time sync, time and date format and
 * language, and each lookup falls back to a fixed default entry when no constant matches. Hex
 * strings become Timee values through getTimee and become language lists through getLanguageList,
 * at two hex characters per value. The class is Serializable with a fixed serialVersionUID.
 */
package com.quavorio.discover.info

import java.io.Serializable

class ScreenDisplayInfo : Serializable {
    /**
     * Each nullable setting stays null until assigned, so null means the value is not known rather
     * than off or zero.
     */
    var isBedtimeActive: Boolean? = null
    var displayBrightness: Int? = null
    var bedtimeBrightness: Int? = null
    var bedtime1DurationStart: Timee? = null
    var bedtime1DurationEnd: Timee? = null
    var bedtime2DurationStart: Timee? = null
    var bedtime2DurationEnd: Timee? = null
    var bedtime3DurationStart: Timee? = null
    var bedtime3DurationEnd: Timee? = null


    /**
     * Per the ActiveBedtime command text, this holds flags 0x01, 0x02 and 0x04 for the first,
     * second and third bedtime.
     */
    var activeBedTime: Int? = null

    var clockTheme: Int? = null
    var timeSync: TimeSync? = null
    var timeFormat: TimeFormat? = null
    var dateFormat: DateFormat? = null
    var language: Language? = null
    /**
     * Starts as an empty list, never null, so it can be read without a null check.
     */
    var languageScopeList = mutableListOf<Language>()

    override fun toString(): String {
        return "ScreenDisplayInfo(isBedtimeActive=$isBedtimeActive, displayBrightness=$displayBrightness, bedtimeBrightness=$bedtimeBrightness, bedtime1DurationStart=$bedtime1DurationStart, bedtime1DurationEnd=$bedtime1DurationEnd, bedtime2DurationStart=$bedtime2DurationStart, bedtime2DurationEnd=$bedtime2DurationEnd, bedtime3DurationStart=$bedtime3DurationStart, bedtime3DurationEnd=$bedtime3DurationEnd, activeBedTime=$activeBedTime, clockTheme=$clockTheme, timeSync=$timeSync, timeFormat=$timeFormat, dateFormat=$dateFormat, language=$language, languageScopeList=$languageScopeList)"
    }

    /**
     * Pairs a start and end Timee with a slot index, and all three are optional.
     */
    data class BedtimeDuration(
        var start: Timee? = null,
        var end: Timee? = null,
        var index: Int? = null
    ) : Serializable

    /**
     * cmd is the command byte and desc records its payload layout as text. Entries are not in
     * numeric order (0x85 follows 0x94), so lookups match on cmd and never on ordinal.
     */
    enum class Command(val cmd: Int, val desc: String) {
        Brightness(0x81, "1 byte\t0x00 ~ 0x64"),
        BedtimeStatus(0x82, "1 byte  0x00: Off 0x01: On"),
        Bedtime1DurationStart(0x83, "2 bytes 1st byte: Hour 2nd byte: Minute"),
        Bedtime1DurationEnd(0x84, "2 bytes 1st byte: Hour 2nd byte: Minute"),
        Bedtime2DurationStart(0x90, "2 bytes 1st byte: Hour 2nd byte: Minute"),
        Bedtime2DurationEnd(0x91, "2 bytes 1st byte: Hour 2nd byte: Minute"),
        Bedtime3DurationStart(0x92, "2 bytes 1st byte: Hour 2nd byte: Minute"),
        Bedtime3DurationEnd(0x93, "2 bytes 1st byte: Hour 2nd byte: Minute"),
        ActiveBedtime(
            0x94,
            "1 byte: 0x01: 1st Bed Time is Active,  0x02: 2nd Bed Time is Active, 0x04: 3rd Bed Time is Active"
        ),
        BedtimeBrightness(0x85, "1 byte\t0x00 ~ 0x64"),
        ClockTheme(0x86, "1 byte Index scope: 1 ~ 8"),
        TimeSync(0x87, "1 byte 0x00: No Auto Sync 0x01: DAB 0x02: Mobile Phone"),
        TimeStamp(
            0x88,
            "8 byte Mobile time stamp in little endian. Can be ignored if time sync is not 0x02(Mobile Phone)"
        ),
        TimeFormat(0x89, "1 byte 0x01: 12-hour clock system 0x02: 24-hour clock system"),
        DateFormat(0x8A, "1 byte 0x01: yyyy-mm-dd 0x02: dd-mm-yyyy"),
        Language(
            0x8B,
            "1 byte 0x01 English 0x02 French 0x03 Spanish " +
                    "0x04 Portuguese 0x05 German 0x06 Italian......"
        ),
        LanguageScope(0x8C, "N byte Language index list. (Option)");

        companion object {
            @JvmStatic
            fun getCommandByCode(code: Int): Command {
                return entries.find {
                    it.cmd == code
                } ?: Brightness
            }
        }
    }

    enum class TimeSync(val cmd: Int, val desc: String) {
        NoAutoSync(0x00, "1 byte NoAutoSync"),
        DAB(0x01, "1 byte DAB"),
        MobilePhone(0x02, "1 byte MobilePhone");

        companion object {
            @JvmStatic
            fun getTimeSyncBy(code: Int): TimeSync {
                return entries.find {
                    it.cmd == code
                } ?: NoAutoSync
            }
        }
    }

    enum class TimeFormat(val cmd: Int, val desc: String) {
        Hour12(0x01, "1 byte 12-hour clock system"),
        Hour24(0x02, "1 byte 24-hour clock system");

        companion object {
            @JvmStatic
            fun getTimeFormatBy(code: Int): TimeFormat {
                return entries.find {
                    it.cmd == code
                } ?: Hour12
            }
        }
    }

    enum class DateFormat(val cmd: Int, val desc: String) {
        YYYYMMDD(0x01, "1 byte yyyy-mm-dd"),
        DDMMYY(0x02, "1 byte dd-mm-yyyy");

        companion object {
            @JvmStatic
            fun getDateFormatBy(code: Int): DateFormat {
                return entries.find {
                    it.cmd == code
                } ?: YYYYMMDD
            }
        }
    }

    enum class Language(val lan: Int, val code: String) {
        English(0x01, "EN"),
        French(0x02, "FR"),
        Spanish(0x03, "ES"),
        Portuguese(0x04, "PT"),
        German(0x05, "DE"),
        Italian(0x06, "IT"),
        Dutch(0x07, "NL"),
        Norwegian(0x08, "NB"),
        Finnish(0x09, "FI"),
        Russian(0x0A, "RU"),
        Swedish(0x0B, "SV"),
        Polish(0x0C, "PL"),
        Slovak(0x0D, "SK"),
        Danish(0x0E, "DA"),
        Arabian(0x0F, "AR"),
        Japanese(0x10, "JA"),
        Korean(0x11, "KO"),
        TraditionalChinese(0x12, "TW"),
        SimplifiedChinese(0x13, "ZH"),
        Bahasa(0x14, "IN"),
        BrazilianPortuguese(0x15, "PTBR"),
        MexicanSpanish(0x16, "ESMX"),
        Hebrew(0x17, "HE");


        companion object {
            @JvmStatic
            fun getLanByCode(code: Int): Language {
                return entries.find {
                    it.lan == code
                } ?: English
            }

            // Each two hex characters of the string are one language index
            @JvmStatic
            fun getLanguageList(lan: String?): MutableList<Language> {
                if (lan == null) return mutableListOf()
                // "0103" splits into "01" and "03", giving English then Spanish. An odd length
                // leaves a one-character last chunk, which is parsed as a single hex digit, and
                // any non-hex character throws NumberFormatException.
                return lan.chunked(2).map { getLanByCode(it.toInt(16)) }.toMutableList()
            }

            @JvmStatic
            fun getDefaultList(): MutableList<Language> {
                // Returns all 23 entries in declaration order, as a new list on each call.
                return entries.toMutableList()
            }
        }
    }

    /**
     * Neither field is range-checked, so getTimee can produce values such as hour 0xFF.
     */
    data class Timee(var hour: Int, var minute: Int) : Serializable

    companion object {
        private const val serialVersionUID = 5849907734690548091L
        const val TAG = "ScreenDisplayInfo"

        // Parses "HHMM" given as two hex bytes: hour, then minute
        @JvmStatic
        fun getTimee(tokenValue: String?): Timee? {
            // A null input yields null instead of throwing.
            if (tokenValue == null) return null
            // Input shorter than four characters yields null, and any characters after the first
            // four are ignored.
            if (tokenValue.length < 4) return null
            // "173B" gives hour 0x17 = 23 and minute 0x3B = 59, while non-hex text throws
            // NumberFormatException.
            val hour = tokenValue.substring(0, 2).toInt(16)
            val min = tokenValue.substring(2, 4).toInt(16)
            return Timee(hour, min)
        }
    }
}
