/*
 * Selects a tuning preset by a one-byte id. Decoding looks up the TString entry whose value equals
 * the first payload byte, and valuePayload writes that same value back. getTunerStringByStringType
 * narrows the presets to one instrument. Each entry also carries its display name and its note
 * names.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5TunerString(
    val string: TString
) : IV5WriteRead {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerString {
            // An id with no matching entry makes the !! throw, and an empty payload throws on the
            // index.
            return V5TunerString(
                string = TString.values().find { it.value == payload[0] }!!
            )
        }

        /**
         * Result follows the declaration order of the entries.
         */
        fun getTunerStringByStringType(type: StringType): List<TString> {
            return TString.values().filter { it.stringType == type }
        }

        /**
         * These are the same flat and sharp characters used inside the mName and stringNames
         * texts.
         */
        const val dropText = "♭"
        const val sharpText = "♯"
    }

    override fun valuePayload(): ByteArray {
        return byteArrayOf(
            string.value
        )
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerString

    enum class StringType {
        Guitar, // actually the 6 string guitar
        Bass4String,
        Ukulele
    }

    /**
     * value is the wire id, so every entry needs a distinct one because lookups take the first
     * match. The ids are not contiguous: 12, 21 to 24, 27 and 29 to 31 are unused. mName is not
     * unique across instruments, because "Standard" appears three times. Guitar entries list six
     * notes and the others list four.
     */
    enum class TString(val value: Byte, val mName: String, val stringNames: List<String>, val stringType: StringType) {
        // guitar
        Standard(0, "Standard", listOf("E2", "A2", "D3", "G3", "B3", "E4"), StringType.Guitar),
        DropD(1, "Drop D", listOf("D2", "A2", "D3", "G3", "B3", "E4"), StringType.Guitar),
        FullStepDown(
            2,
            "Full Step Down",
            listOf("D2", "G2", "C3", "F3", "A3", "D4"),
            StringType.Guitar
        ),
        HalfStepUp(
            3,
            "Half Step Up",
            listOf("F2", "A♯2", "D♯3", "G♯3", "C4", "F4"),
            StringType.Guitar
        ),
        OpenC(4, "Open C", listOf("C2", "G2", "C3", "G3", "C4", "E4"), StringType.Guitar),
        OpenD(5, "Open D", listOf("D2", "A2", "D3", "F♯3", "A3", "D4"), StringType.Guitar),
        OpenE(6, "Open E", listOf("E2", "B2", "E3", "G♯3", "B3", "E4"), StringType.Guitar),
        OpenF(7, "Open F", listOf("F2", "C3", "F3", "A3", "C4", "F4"), StringType.Guitar),
        OpenG(8, "Open G", listOf("D2", "G2", "D3", "G3", "B3", "D4"), StringType.Guitar),
        OpenA(9, "Open A", listOf("E2", "A2", "E3", "A3", "C♯4", "E4"), StringType.Guitar),
        DropCHash(
            10,
            "Drop C♯",
            listOf("C♯2", "G♯2", "C♯3", "F♯3", "A♯3", "D♯4"),
            StringType.Guitar
        ),
        DropCHashAlt1(
            11,
            "Drop C♯ (Alt 1)",
            listOf("C♯2", "A2", "D3", "G3", "B3", "E4"),
            StringType.Guitar
        ),
        DropC(13, "Drop C", listOf("C2", "G2", "C3", "F3", "A3", "D4"), StringType.Guitar),
        DropB(14, "Drop B", listOf("B1", "F♯2", "B2", "E3", "G♯3", "C♯4"), StringType.Guitar),
        DropA(15, "Drop A", listOf("A1", "E2", "A2", "D3", "F♯3", "B3"), StringType.Guitar),
        DADGAD(16, "DADGAD", listOf("D2", "A2", "D3", "G3", "A3", "D4"), StringType.Guitar),
        /**
         * Uses flat spellings, while HalfStepUp spells its raised notes with sharps.
         */
        HalfStepDown(
            17,
            "Half Step Down",
            listOf("E♭2", "A♭2", "D♭3", "G♭3", "B♭3", "E♭4"),
            StringType.Guitar
        ),
        // bass
        BassStandard(18, "Standard", listOf("E1", "A1", "D2", "G2"), StringType.Bass4String),
        BassDropD(19, "DropD", listOf("D1", "A1", "D2", "G2"), StringType.Bass4String),
        BassDropC(20, "DropC", listOf("C1", "A1", "D2", "G2"), StringType.Bass4String),
        /**
         * Bass ids jump from 20 to 32, so declaration order does not follow id order.
         */
        BassBEAD(32, "BEAD", listOf("B0", "E1", "A1", "D2"), StringType.Bass4String),
        BassFullStepDown(33, "Full Step Down", listOf("D1", "G1", "C2", "F2"), StringType.Bass4String),
        BassHalfStepDown(
            34,
            "Half Step Down",
            listOf("E♭1", "A♭1", "D♭2", "G♭2"),
            StringType.Bass4String
        ),

        // ukulele
        UStandard(25, "Standard", listOf("G4", "C4", "E4", "A4"), StringType.Ukulele),
        ULowG(26, "Low G", listOf("G3", "C4", "E4", "A4"), StringType.Ukulele),
        /**
         * UTraditional, UEnglish and UCanadian list identical notes and differ only in id and
         * name; UCanadian's id 28 is lower than the two declared before it.
         */
        UTraditional(35, "Traditional", listOf("A4", "D4", "F♯4", "B4"), StringType.Ukulele),
        UEnglish(36, "English", listOf("A4", "D4", "F♯4", "B4"), StringType.Ukulele),
        UCanadian(28, "Canadian", listOf("A4", "D4", "F♯4", "B4"), StringType.Ukulele),
        UBaritone(37, "Baritone", listOf("D3", "G3", "B3", "E4"), StringType.Ukulele),
        USlide(38, "Slide", listOf("G3", "C4", "E4", "B♭4"), StringType.Ukulele),
        USlackKey(39, "Slack Key", listOf("G3", "C4", "E4", "G4"), StringType.Ukulele)
    }
}
