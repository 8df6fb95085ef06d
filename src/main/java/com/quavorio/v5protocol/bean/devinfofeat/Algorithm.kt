/*
 * Defines a fixed set of algorithms, giving each one two byte codes and an ordered list of
 * parameter slot definitions. The id byte picks a family and configId picks a variant inside it.
 * The nine TubeAmp entries share id 0x06, and the twelve Cab_IR entries share id 0x08, so only the
 * (id, configId) pair is unique across entries. Each valueTypes list pairs a SlotValueTypeEnum
 * with a number that counts up from 0 in list order. That number equals the entry's position in
 * the list. The enum has no methods, so everything it carries sits in its three constructor
 * properties.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Declaration order does not follow id: Expander (0x1C) comes second and Compressor (0x01) third.
 * Because of this, ordinal cannot stand in for id. Matching a byte to an entry has to compare both
 * id and configId, since id 0x06 alone matches nine entries and id 0x08 matches twelve.
 */
enum class Algorithm(val id:Byte, val configId: Byte,val valueTypes: List<SlotValueDefined>) {
    /**
     * Both codes are 0. There are two slots: threshold at 0 and release at 1.
     */
    HMFX_Algo_Fx_NoiseGate(0,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_NOISE_GATE_THRESHOLD,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_NOISE_GATE_RELEASE, 1
        )
    )),
    /**
     * Its id 0x1C is one of the highest in the table, yet it is declared second. This is a clear
     * case of ordinal and id parting ways.
     */
    HMFX_Algo_Fx_Expander(0x1C,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_EXPANDER_THRESHOLD,
            0,
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_EXPANDER_STRENGTH, 1
        )
    )),
    /**
     * Has five slots numbered 0 to 4. Threshold is first and output level last, so index 4 is the
     * output level only for this algorithm.
     */
    HMFX_Algo_Fx_Compressor(0x01,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_THRESHOLD,
            0,
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_RATIO,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_ATTACK,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_RELEASE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_OUTPUT_LEVEL,
            4
        )
    )),
    /**
     * Has five slots, with mix at 0 and resonance last at 4.
     */
    HMFX_Algo_Fx_Wah(0x02,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_WAH_MIX, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_WAH_RATE, 1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_WAH_FREQ, 2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_WAH_DEPTH, 3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_WAH_RESO, 4
        )
    )),
    /**
     * Has four slots numbered 0 to 3. Unlike Wah it has no rate slot, so sensitivity takes index
     * 1, where Wah has rate.
     */
    HMFX_Algo_Fx_AutoWah(0x03,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_AUTOWAH_MIX,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_AUTOWAH_SENSITIVITY,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_AUTOWAH_FREQ,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_AUTOWAH_RESO,
            3
        )
    )),
    /**
     * Id 0x04 uses the PRECISION_DRIVE slot types. It has three slots: drive 0, brightness 1, post
     * level 2.
     */
    HMFX_Algo_Fx_Distortion(0x04,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_PRECISION_DRIVE_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_PRECISION_DRIVE_BRIGHTNES,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_FX_PRECISION_DRIVE_POSTLEVEL,
            2
        )
    )),

    /**
     * First of nine variants under id 0x06, with configId running 0x00 through 0x08. All nine
     * declare the same five ACID_AMP_* slots in the same order. So index 2 means mid and index 4
     * means channel volume whichever variant is chosen.
     */
    HMFX_Algo_TubeAmpBlackface(0x06,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x01 under id 0x06. Its slot list matches HMFX_Algo_TubeAmpBlackface entry for
     * entry.
     */
    HMFX_Algo_TubeAmpJazzSound(0x06,0x01, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x02 under id 0x06, with the same five amp slots.
     */
    HMFX_Algo_TubeAmpYellowTweed(0x06,0x02, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x03 under id 0x06, with the same five amp slots.
     */
    HMFX_Algo_TubeAmpUKCrunch(0x06,0x03, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x04 under id 0x06, with the same five amp slots.
     */
    HMFX_Algo_TubeAmpBritishLead(0x06,0x04, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x05 under id 0x06, with the same five amp slots.
     */
    HMFX_Algo_TubeAmpDriveJM45(0x06,0x05, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x06 under id 0x06. Both bytes are equal here, but the pair is still unique.
     */
    HMFX_Algo_TubeAmpJump6507(0x06,0x06, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Has configId 0x07 under id 0x06, with the same five amp slots.
     */
    HMFX_Algo_TubeAmpUSMetal(0x06,0x07, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Last of the id 0x06 variants, at configId 0x08. It still declares the shared amp slot list.
     */
    HMFX_Algo_TubeAmpBass(0x06,0x08, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_DRIVE,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_CHANVOL,
            4
        )
    )),
    /**
     * Takes its own id 0x1D with configId 0x00 rather than joining the 0x06 family. It also uses
     * its own ACCOUSTIC slot types. Slot 0 is a notch slot here, where the 0x06 amps put drive.
     */
    HMFX_Algo_Accoustic_Amp(0x1D,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_NOTCH,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_CHANVOL,
            4
        )
    )),
    /**
     * Uses id 0x1E with configId 0x00. It follows the same five-slot layout as the acoustic amp
     * (notch, bass, mid, treble, channel volume) but with STUDIO_BASS slot types.
     */
    HMFX_Algo_StudioBass_Amp(0x1E,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_NOTCH,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_BASS,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_MID,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_TREBLE,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_CHANVOL,
            4
        )
    )),

    /**
     * First of twelve cab variants under id 0x08, with configId running 0x00 through 0x0B. Every
     * cab entry has an empty valueTypes list, so a loop over its slots runs zero times.
     */
    HMFX_Algo_Cab_IRChampion1x8(0x08,0x00, listOf()),
    HMFX_Algo_Cab_IRVoks2x12(0x08,0x01, listOf()),
    HMFX_Algo_Cab_IRTR652x12(0x08,0x02, listOf()),
    HMFX_Algo_Cab_IRUK25502x12(0x08,0x03, listOf()),
    HMFX_Algo_Cab_IRBM594x10(0x08,0x04, listOf()),
    HMFX_Algo_Cab_IRTanger4x12(0x08,0x05, listOf()),
    HMFX_Algo_Cab_IRUK19604x12(0x08,0x06, listOf()),
    HMFX_Algo_Cab_IR65054x12(0x08,0x07, listOf()),
    HMFX_Algo_Cab_IRMebo4x12(0x08,0x08, listOf()),
    HMFX_Algo_Cab_IRMBass2x10(0x08,0x09, listOf()),
    HMFX_Algo_Cab_IRABass8x10(0x08,0x0A, listOf()),
    /**
     * Has configId 0x0B, which is 11, making it the twelfth and last variant under id 0x08.
     */
    HMFX_Algo_Cab_IRJC1202X12(0x08,0x0B, listOf()),

    /**
     * Has a single slot, speed, at index 0.
     */
    HMFX_Algo_Mod_Mxr_Phase_90(0x0E,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_MXR_PHASE_90_SPEED,
            0
        )
    )),
    /**
     * Id 0x0F has three slots: speed 0, depth 1, feedback 2.
     */
    HMFX_Algo_Mod_Green_Phaser(0x0F,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_GREEN_PHASER_SPEED,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_GREEN_PHASER_DEPTH,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_GREEN_PHASER_FEEDBACK,
            2
        )
    )),
    /**
     * Uses the ACID_MOD_NOTCH_* slot types. It has four slots, with level last at index 3.
     */
    HMFX_Algo_Mod_Dream_Phaser(0x11,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_NOTCH_SPEED,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_NOTCH_DEPTH,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_NOTCH_FEEDBACK,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_NOTCH_LEVEL,
            3
        )
    )),
    /**
     * Id 0x12 has three slots in the same speed, depth, feedback order as the Green Phaser.
     */
    HMFX_Algo_Mod_Minivibe(0x12,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_MINIVIBE_SPEED,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_MINIVIBE_DEPTH,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_MINIVIBE_FEEDBACK,
            2
        )
    )),
    /**
     * Has six slots numbered 0 to 5, the longest valueTypes list in the enum. Color sits at index
     * 5.
     */
    HMFX_Algo_Mod_Tremolo(0x13,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_TREMOLO_MIX, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_TREMOLO_SHAPE, 1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_TREMOLO_SPEED, 2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_TREMOLO_DEPTH, 3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_TREMOLO_BIAS, 4
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_TREMOLO_COLOR, 5
        )
    )),
    /**
     * Id 0x0B is declared after 0x13, another spot where order is not numeric. It has five slots,
     * ending with wet at 4.
     */
    HMFX_Algo_Mod_Simple_Chorus(0x0B,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_SPEED,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_DEPTH,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_OFFSET,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_FEEDBACK,
            3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_WET,
            4
        )
    )),
    /**
     * Has two slots: speed 0 and depth 1.
     */
    HMFX_Algo_Mod_Shiver_Vibrato(0x0C,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SHIVER_VIBRATO_SPEED,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_SHIVER_VIBRATO_DEPTH,
            1
        )
    )),
    /**
     * Id 0x0D has four slots. Offset is at 2 and feedback at 3, matching Simple Chorus up to index
     * 3.
     */
    HMFX_Algo_Mod_Jetter_Flanger(0x0D,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_SPEED,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_DEPTH,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_OFFSET,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_FEEDBACK,
            3
        )
    )),
    /**
     * Id 0x09 has three slots. The slot type ACID_MOD_GRAND_VIBRATO_SPEEP at index 0 is used as
     * spelled in SlotValueTypeEnum.
     */
    HMFX_Algo_Mod_Grand_Vibrato(0x09,0x00, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_GRAND_VIBRATO_SPEEP,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_GRAND_VIBRATO_DEPTH,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_MOD_GRAND_VIBRATO_VOLUME,
            2
        )
    )),

    /**
     * The delay and reverb entries pass configId as the literal 0, which is the same byte as 0x00.
     * Each delay starts with mix 0, time 1, feedback 2.
     */
    HMFX_Algo_Delay_Pure_Eko(0x14,0, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_PURE_EKO_MIX,
            0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_PURE_EKO_TIME,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_PURE_EKO_FEEDBACK,
            2
        )
    )),
    /**
     * Id 0x15 has the common three delay slots: mix, time, feedback.
     */
    HMFX_Algo_Delay_Analog_Eko(0x15,0, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_ANALOG_EKO_MIX, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_ANALOG_EKO_TIME, 1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_ANALOG_EKO_FEEDBACK,
            2
        )
    )),
    /**
     * Id 0x16 has the common three delay slots: mix, time, feedback.
     */
    HMFX_Algo_Delay_Ekopress_900(0x16,0, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_EKOPRESS900_MIX, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_EKOPRESS900_TIME,
            1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_EKOPRESS900_FEEDBACK,
            2
        )
    )),
    /**
     * Has five slots. Rate and depth follow the common three delay slots at indexes 3 and 4.
     */
    HMFX_Algo_Delay_Sweep_Eko(0x17,0, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_MIX, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_TIME, 1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_FEEDBACK,
            2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_RATE, 3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_DEPTH, 4
        )
    )),
    /**
     * Id 0x18 has the common three delay slots: mix, time, feedback.
     */
    HMFX_Algo_Delay_Sweetie(0x18,0, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEETIE_MIX, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEETIE_TIME, 1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_DELAY_SWEETIE_FEEDBACK, 2
        )
    )),
    /**
     * Last declared entry, with id 0x1B. It has five slots from pre delay at 0 to amount at 4.
     */
    HMFX_Algo_Reverb_Dattorro(0x1B, 0, listOf(
        SlotValueDefined(
            SlotValueTypeEnum.ACID_REVERB_DATTORRO_PRE_DELAY, 0
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_REVERB_DATTORRO_PRE_FILTER, 1
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_REVERB_DATTORRO_DECAY, 2
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_REVERB_DATTORRO_DAMP, 3
        ),
        SlotValueDefined(
            SlotValueTypeEnum.ACID_REVERB_DATTORRO_AMOUNT, 4
        )
    )),
}
