/*
 * Turns device-protocol values for guitar preset slots into what the screens need to show them:
 * image, image-with-knob, name and subtitle resources for each Algorithm, the list of algorithms
 * each SlotId may hold, a layout type per algorithm, a label resource per slot parameter, and
 * small formatters for shape and notch values. Everything here is a stateless extension function,
 * so the functions can be called in any order and from any thread. A slot read from the device
 * (V5SlotItem) usually goes through toUiMiniSlotItem, which calls resIds on its algorithm. A
 * picker can list SlotId.itsAlgorithms() and then resolve each entry with resIds and uiType.
 */
package com.quavorio.partyband.guitarpreset

import androidx.annotation.DrawableRes
import com.quavorio.bar.app.R
import com.quavorio.v5protocol.bean.devinfofeat.Algorithm
import com.quavorio.v5protocol.bean.devinfofeat.SlotId
import com.quavorio.v5protocol.bean.devinfofeat.SlotValueTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5SlotItem

/**
 * Looks up the fixed resource bundle for one algorithm; nothing is cached or computed, and each
 * call builds a new UiAlgorithmResIds from compile-time R constants.
 */
fun Algorithm.resIds(): UiAlgorithmResIds {
    // This when has no else branch, so adding a constant to Algorithm stops this from compiling
    // until a branch with its images and name is added here; uiType below behaves the same way.
    return when (this) {

        // Each branch pairs a plain image (img) with a variant that includes a knob (imgWithKnob),
        // and the two drawables share a base name so they stay in step. Effect entries like this
        // one give no subtitle, so they take whatever default the UiAlgorithmResIds constructor
        // declares.
        Algorithm.HMFX_Algo_Fx_NoiseGate -> UiAlgorithmResIds(
            img = R.drawable.s_fx1_noise_gate,
            imgWithKnob = R.drawable.s_fx1_noise_gate_knob,
            name = R.string.noise_gate

        )

        Algorithm.HMFX_Algo_Fx_Expander -> UiAlgorithmResIds(
            img = R.drawable.s_fx1_gate,
            imgWithKnob = R.drawable.s_fx1_gate_knob,
            name = R.string.gate

        )

        Algorithm.HMFX_Algo_Fx_Compressor -> UiAlgorithmResIds(
            img = R.drawable.s_compressor,
            imgWithKnob = R.drawable.s_compressor_knob,
            name = R.string.compressor

        )

        // The display name here comes from R.string.auto_wah, while the HMFX_Algo_Fx_AutoWah
        // branch below uses R.string.touch_wah, so the shown label does not follow the constant
        // name; change the string resource, not the constant, to alter what users see.
        Algorithm.HMFX_Algo_Fx_Wah -> UiAlgorithmResIds(
            img = R.drawable.s_auto_wah,
            imgWithKnob = R.drawable.s_auto_wah_knob,
            name = R.string.auto_wah

        )

        Algorithm.HMFX_Algo_Fx_AutoWah -> UiAlgorithmResIds(
            img = R.drawable.s_touch_wah,
            imgWithKnob = R.drawable.s_touch_wah_knob,
            name = R.string.touch_wah

        )

        // HMFX_Algo_Fx_Distortion is shown under the precision_drive images and name, which
        // matches the ACID_FX_PRECISION_DRIVE_* parameters labelled in paramName.
        Algorithm.HMFX_Algo_Fx_Distortion -> UiAlgorithmResIds(
            img = R.drawable.s_precision_drive,
            imgWithKnob = R.drawable.s_precision_drive_knob,
            name = R.string.precision_drive

        )

        // Amp branches also pass a subtitle resource; eight of the eleven amps use clean_sub,
        // low_drive_sub, drive_sub or hi_gain_sub, and several amps share the same subtitle.
        Algorithm.HMFX_Algo_TubeAmpBlackface -> UiAlgorithmResIds(
            img = R.drawable.s_amp_american_clean,
            imgWithKnob = R.drawable.s_amp_american_clean_knob,
            name = R.string.american_clean,
            subtitle = R.string.clean_sub
        )

        Algorithm.HMFX_Algo_TubeAmpJazzSound -> UiAlgorithmResIds(
            img = R.drawable.s_amp_jazz_sound,
            imgWithKnob = R.drawable.s_amp_jazz_sound_knob,
            name = R.string.jazz_sound,
            subtitle = R.string.clean_sub

        )

        Algorithm.HMFX_Algo_TubeAmpYellowTweed -> UiAlgorithmResIds(
            img = R.drawable.s_amp_yellow_tweed,
            imgWithKnob = R.drawable.s_amp_yellow_tweed_knob,
            name = R.string.yellow_tweed,
            subtitle = R.string.low_drive_sub

        )

        Algorithm.HMFX_Algo_TubeAmpUKCrunch -> UiAlgorithmResIds(
            img = R.drawable.s_amp_uk_crunch,
            imgWithKnob = R.drawable.s_amp_uk_crunch_knob,
            name = R.string.uk_crunch,
            subtitle = R.string.drive_sub
        )

        Algorithm.HMFX_Algo_TubeAmpBritishLead -> UiAlgorithmResIds(
            img = R.drawable.s_amp_british_lead,
            imgWithKnob = R.drawable.s_amp_british_lead_knob,
            name = R.string.british_lead,
            subtitle = R.string.hi_gain_sub
        )

        Algorithm.HMFX_Algo_TubeAmpDriveJM45 -> UiAlgorithmResIds(
            img = R.drawable.s_amp_vintage_drive,
            imgWithKnob = R.drawable.s_amp_vintage_drive_knob,
            name = R.string.vintage_drive,
            subtitle = R.string.drive_sub
        )

        Algorithm.HMFX_Algo_TubeAmpJump6507 -> UiAlgorithmResIds(
            img = R.drawable.s_amp_american_gain_stack,
            imgWithKnob = R.drawable.s_amp_american_gain_stack_knob,
            name = R.string.american_gain_stack,
            subtitle = R.string.hi_gain_sub
        )

        Algorithm.HMFX_Algo_TubeAmpUSMetal -> UiAlgorithmResIds(
            img = R.drawable.s_amp_us_metal,
            imgWithKnob = R.drawable.s_amp_us_metal_knob,
            name = R.string.us_metal,
            subtitle = R.string.hi_gain_sub
        )

        // The bass, acoustic and studio bass amps pass no subtitle, unlike the other eight amps,
        // so they fall back to the constructor default.
        Algorithm.HMFX_Algo_TubeAmpBass -> UiAlgorithmResIds(
            img = R.drawable.s_amp_bass_amp,
            imgWithKnob = R.drawable.s_amp_bass_amp_knob,
            name = R.string.bass_amp
        )

        Algorithm.HMFX_Algo_Accoustic_Amp -> UiAlgorithmResIds(
            img = R.drawable.s_amp_acoustic_amp,
            imgWithKnob = R.drawable.s_amp_acoustic_amp_knob,
            name = R.string.acoustic_amp
        )

        Algorithm.HMFX_Algo_StudioBass_Amp -> UiAlgorithmResIds(
            img = R.drawable.s_amp_studio_bass,
            imgWithKnob = R.drawable.s_amp_studio_bass_knob,
            name = R.string.studio_bass
        )

        // Cabinet branches, like the effect branches, have name and images only; their string
        // resources keep the IR_ prefix, except JC120_2x12 further down.
        Algorithm.HMFX_Algo_Cab_IRChampion1x8 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_champion_1x8,
            imgWithKnob = R.drawable.s_cabinet_champion_1x8_knob,
            name = R.string.IR_Champion_1x8
        )

        Algorithm.HMFX_Algo_Cab_IRVoks2x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_voks_2x12,
            imgWithKnob = R.drawable.s_cabinet_voks_2x12_knob,
            name = R.string.IR_Voks_2x12
        )

        Algorithm.HMFX_Algo_Cab_IRTR652x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_tr65_2x12,
            imgWithKnob = R.drawable.s_cabinet_tr65_2x12_knob,
            name = R.string.IR_TR65_2x12
        )

        Algorithm.HMFX_Algo_Cab_IRUK25502x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_uk_2550_2x12,
            imgWithKnob = R.drawable.s_cabinet_uk_2550_2x12_knob,
            name = R.string.IR_UK_2550_2x12
        )

        Algorithm.HMFX_Algo_Cab_IRBM594x10 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_bm59_4x10,
            imgWithKnob = R.drawable.s_cabinet_bm59_4x10_knob,
            name = R.string.IR_BM59_4x10
        )

        Algorithm.HMFX_Algo_Cab_IRTanger4x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_tanger_4x12,
            imgWithKnob = R.drawable.s_cabinet_tanger_4x12_knob,
            name = R.string.IR_Tanger_4x12
        )

        Algorithm.HMFX_Algo_Cab_IRUK19604x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_uk_1960_4x12,
            imgWithKnob = R.drawable.s_cabinet_uk_1960_4x12_knob,
            name = R.string.IR_UK_1960_4x12
        )

        Algorithm.HMFX_Algo_Cab_IR65054x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_6505_4x12,
            imgWithKnob = R.drawable.s_cabinet_6505_4x12_knob,
            name = R.string.IR_6505_4x12
        )

        Algorithm.HMFX_Algo_Cab_IRMebo4x12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_mebo_4x12,
            imgWithKnob = R.drawable.s_cabinet_mebo_4x12_knob,
            name = R.string.IR_Mebo_4x12
        )

        Algorithm.HMFX_Algo_Cab_IRMBass2x10 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_m_bass_2x10,
            imgWithKnob = R.drawable.s_cabinet_m_bass_2x10_knob,
            name = R.string.IR_M_Bass_2x10
        )

        Algorithm.HMFX_Algo_Cab_IRABass8x10 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_a_bass_8x10,
            imgWithKnob = R.drawable.s_cabinet_a_bass_8x10_knob,
            name = R.string.IR_A_Bass_8x10
        )

        Algorithm.HMFX_Algo_Cab_IRJC1202X12 -> UiAlgorithmResIds(
            img = R.drawable.s_cabinet_jc120_2x12,
            imgWithKnob = R.drawable.s_cabinet_jc120_2x12_knob,
            name = R.string.JC120_2x12
        )

        // HMFX_Algo_Mod_Mxr_Phase_90 is displayed with the echo_phase images and the Echo_Phase
        // name, so the label shown to users differs from the constant name.
        Algorithm.HMFX_Algo_Mod_Mxr_Phase_90 -> UiAlgorithmResIds(
            img = R.drawable.s_mod_echo_phase,
            imgWithKnob = R.drawable.s_mod_echo_phase_knob,
            name = R.string.Echo_Phase
        )

        Algorithm.HMFX_Algo_Mod_Green_Phaser -> UiAlgorithmResIds(
            img = R.drawable.s_mod_green_phaser,
            imgWithKnob = R.drawable.s_mod_green_phaser_knob,
            name = R.string.Green_Phaser
        )

        Algorithm.HMFX_Algo_Mod_Dream_Phaser -> UiAlgorithmResIds(
            img = R.drawable.s_mod_notch_phaser,
            imgWithKnob = R.drawable.s_mod_notch_phaser_knob,
            name = R.string.Notch_Phaser
        )

        Algorithm.HMFX_Algo_Mod_Minivibe -> UiAlgorithmResIds(
            img = R.drawable.s_mod_minivibe,
            imgWithKnob = R.drawable.s_mod_minivibe_knob,
            name = R.string.Minivibe
        )

        Algorithm.HMFX_Algo_Mod_Tremolo -> UiAlgorithmResIds(
            img = R.drawable.s_mod_tremolo,
            imgWithKnob = R.drawable.s_mod_tremolo_knob,
            name = R.string.Tremolo
        )

        Algorithm.HMFX_Algo_Mod_Simple_Chorus -> UiAlgorithmResIds(
            img = R.drawable.s_mod_chorus,
            imgWithKnob = R.drawable.s_mod_chorus_knob,
            name = R.string.Chorus
        )

        Algorithm.HMFX_Algo_Mod_Shiver_Vibrato -> UiAlgorithmResIds(
            img = R.drawable.s_mod_retro_shiver,
            imgWithKnob = R.drawable.s_mod_retro_shiver_knob,
            name = R.string.Retro_Shiver
        )

        Algorithm.HMFX_Algo_Mod_Jetter_Flanger -> UiAlgorithmResIds(
            img = R.drawable.s_mod_jetter_flanger,
            imgWithKnob = R.drawable.s_mod_jetter_flanger_knob,
            name = R.string.Jetter_Flanger
        )

        Algorithm.HMFX_Algo_Mod_Grand_Vibrato -> UiAlgorithmResIds(
            img = R.drawable.s_mod_grand_vibrato,
            imgWithKnob = R.drawable.s_mod_grand_vibrato_knob,
            name = R.string.Grand_Vibrato
        )

        Algorithm.HMFX_Algo_Delay_Pure_Eko -> UiAlgorithmResIds(
            img = R.drawable.s_delay_pure_echo,
            imgWithKnob = R.drawable.s_delay_pure_echo_knob,
            name = R.string.Pure_Echo
        )

        Algorithm.HMFX_Algo_Delay_Analog_Eko -> UiAlgorithmResIds(
            img = R.drawable.s_delay_analog_echo,
            imgWithKnob = R.drawable.s_delay_analog_echo_knob,
            name = R.string.Analog_Echo
        )

        Algorithm.HMFX_Algo_Delay_Ekopress_900 -> UiAlgorithmResIds(
            img = R.drawable.s_delay_echopress_900,
            imgWithKnob = R.drawable.s_delay_echopress_900_knob,
            name = R.string.Echopress_900
        )

        Algorithm.HMFX_Algo_Delay_Sweep_Eko -> UiAlgorithmResIds(
            img = R.drawable.s_delay_sweep_echo,
            imgWithKnob = R.drawable.s_delay_sweep_echo_knob,
            name = R.string.Sweep_Echo
        )

        Algorithm.HMFX_Algo_Delay_Sweetie -> UiAlgorithmResIds(
            img = R.drawable.s_delay_sweet_echo,
            imgWithKnob = R.drawable.s_delay_sweet_echo_knob,
            name = R.string.Sweet_Echo
        )

        // Reverb has one algorithm, so this is the only branch that SlotId.Reverb can reach
        // through itsAlgorithms.
        Algorithm.HMFX_Algo_Reverb_Dattorro -> UiAlgorithmResIds(
            img = R.drawable.s_reverb,
            imgWithKnob = R.drawable.s_reverb_knob,
            name = R.string.Reverb
        )
    }
}

/**
 * Wraps a device slot for the compact slot view; isEdited defaults to false, so a caller has to
 * pass true to mark a slot whose values were changed locally.
 */
fun V5SlotItem.toUiMiniSlotItem(isEdited: Boolean = false): UiMiniSlotItem {
    // The original V5SlotItem is passed through as well, so the UI item keeps access to all slot
    // fields beyond the three derived here.
    return UiMiniSlotItem(this,
        isBypass = isBypass ?: false,
        resIds = algorithm?.resIds(), isEdited = isEdited)
}

/**
 * Lists the algorithms a slot position may hold, in the order written here; the result is
 * read-only and a new list is built on each call. Across all eight slots there are 44 entries, and
 * each Algorithm appears in exactly one slot.
 */
fun SlotId.itsAlgorithms(): List<Algorithm> = when (this) {
    // Fx1 offers the two gate types; its entries are the first two branches of resIds, and uiType
    // classes both as Classic.
    SlotId.Fx1 -> listOf(
        Algorithm.HMFX_Algo_Fx_NoiseGate,
        Algorithm.HMFX_Algo_Fx_Expander
    )

    // Fx2 has only the compressor, so a picker for this slot has a single choice.
    SlotId.Fx2 -> listOf(
        Algorithm.HMFX_Algo_Fx_Compressor
    )

    // Fx3 holds both wah variants and the drive, in that order.
    SlotId.Fx3 -> listOf(
        Algorithm.HMFX_Algo_Fx_Wah,
        Algorithm.HMFX_Algo_Fx_AutoWah,
        Algorithm.HMFX_Algo_Fx_Distortion
    )

    // Amp lists all eleven amp algorithms, the same set that uiType maps to UiAlgorithmType.Amp.
    SlotId.Amp -> listOf(
        Algorithm.HMFX_Algo_TubeAmpBlackface, Algorithm.HMFX_Algo_TubeAmpJazzSound,
        Algorithm.HMFX_Algo_TubeAmpYellowTweed, Algorithm.HMFX_Algo_TubeAmpUKCrunch,
        Algorithm.HMFX_Algo_TubeAmpBritishLead, Algorithm.HMFX_Algo_TubeAmpDriveJM45,
        Algorithm.HMFX_Algo_TubeAmpJump6507, Algorithm.HMFX_Algo_TubeAmpUSMetal,
        Algorithm.HMFX_Algo_TubeAmpBass, Algorithm.HMFX_Algo_Accoustic_Amp,
        Algorithm.HMFX_Algo_StudioBass_Amp


    )

    // Cab lists the twelve cabinet algorithms, the same set that uiType maps to
    // UiAlgorithmType.Cab.
    SlotId.Cab -> listOf(

        Algorithm.HMFX_Algo_Cab_IRChampion1x8, Algorithm.HMFX_Algo_Cab_IRVoks2x12,
        Algorithm.HMFX_Algo_Cab_IRTR652x12, Algorithm.HMFX_Algo_Cab_IRUK25502x12,
        Algorithm.HMFX_Algo_Cab_IRBM594x10, Algorithm.HMFX_Algo_Cab_IRTanger4x12,
        Algorithm.HMFX_Algo_Cab_IRUK19604x12, Algorithm.HMFX_Algo_Cab_IR65054x12,
        Algorithm.HMFX_Algo_Cab_IRMebo4x12, Algorithm.HMFX_Algo_Cab_IRMBass2x10,
        Algorithm.HMFX_Algo_Cab_IRABass8x10, Algorithm.HMFX_Algo_Cab_IRJC1202X12
    )

    // Mod holds nine modulation algorithms, and Delay below holds five; uiType classes both groups
    // as Classic.
    SlotId.Mod -> listOf(
        Algorithm.HMFX_Algo_Mod_Mxr_Phase_90, Algorithm.HMFX_Algo_Mod_Green_Phaser,
        Algorithm.HMFX_Algo_Mod_Dream_Phaser, Algorithm.HMFX_Algo_Mod_Minivibe,
        Algorithm.HMFX_Algo_Mod_Tremolo, Algorithm.HMFX_Algo_Mod_Simple_Chorus,
        Algorithm.HMFX_Algo_Mod_Shiver_Vibrato, Algorithm.HMFX_Algo_Mod_Jetter_Flanger,
        Algorithm.HMFX_Algo_Mod_Grand_Vibrato
    )

    SlotId.Delay -> listOf(
        Algorithm.HMFX_Algo_Delay_Pure_Eko, Algorithm.HMFX_Algo_Delay_Analog_Eko,
        Algorithm.HMFX_Algo_Delay_Ekopress_900, Algorithm.HMFX_Algo_Delay_Sweep_Eko,
        Algorithm.HMFX_Algo_Delay_Sweetie
    )

    // Reverb returns a one-element list with the single reverb algorithm.
    SlotId.Reverb -> listOf(Algorithm.HMFX_Algo_Reverb_Dattorro)
}

/**
 * Chooses one of three UI layouts for an algorithm. The grouping is coarser than SlotId: effects
 * in the Fx1–Fx3, Mod, Delay and Reverb slots all share Classic, while amps and cabinets each get
 * their own type.
 */
fun Algorithm.uiType(): UiAlgorithmType =
    when (this) {
        // 21 algorithms fall into Classic: six Fx, nine Mod, five Delay and the one reverb.
        Algorithm.HMFX_Algo_Fx_NoiseGate,
        Algorithm.HMFX_Algo_Fx_Expander,
        Algorithm.HMFX_Algo_Fx_Compressor,
        Algorithm.HMFX_Algo_Fx_Wah,
        Algorithm.HMFX_Algo_Fx_AutoWah,
        Algorithm.HMFX_Algo_Fx_Distortion,
        Algorithm.HMFX_Algo_Mod_Mxr_Phase_90,
        Algorithm.HMFX_Algo_Mod_Green_Phaser,
        Algorithm.HMFX_Algo_Mod_Dream_Phaser,
        Algorithm.HMFX_Algo_Mod_Minivibe,
        Algorithm.HMFX_Algo_Mod_Tremolo,
        Algorithm.HMFX_Algo_Mod_Simple_Chorus,
        Algorithm.HMFX_Algo_Mod_Shiver_Vibrato,
        Algorithm.HMFX_Algo_Mod_Jetter_Flanger,
        Algorithm.HMFX_Algo_Mod_Grand_Vibrato,
        Algorithm.HMFX_Algo_Delay_Pure_Eko,
        Algorithm.HMFX_Algo_Delay_Analog_Eko,
        Algorithm.HMFX_Algo_Delay_Ekopress_900,
        Algorithm.HMFX_Algo_Delay_Sweep_Eko,
        Algorithm.HMFX_Algo_Delay_Sweetie,
        Algorithm.HMFX_Algo_Reverb_Dattorro -> UiAlgorithmType.Classic


        // Every amp algorithm, including the bass, acoustic and studio bass amps that have no
        // subtitle in resIds, maps to Amp.
        Algorithm.HMFX_Algo_TubeAmpBlackface,
        Algorithm.HMFX_Algo_TubeAmpJazzSound,
        Algorithm.HMFX_Algo_TubeAmpYellowTweed,
        Algorithm.HMFX_Algo_TubeAmpUKCrunch,
        Algorithm.HMFX_Algo_TubeAmpBritishLead,
        Algorithm.HMFX_Algo_TubeAmpDriveJM45,
        Algorithm.HMFX_Algo_TubeAmpJump6507,
        Algorithm.HMFX_Algo_TubeAmpUSMetal,
        Algorithm.HMFX_Algo_TubeAmpBass,
        Algorithm.HMFX_Algo_Accoustic_Amp,
        Algorithm.HMFX_Algo_StudioBass_Amp -> UiAlgorithmType.Amp

        // All twelve cabinet algorithms map to Cab; with Classic and Amp this covers the 44
        // algorithms that itsAlgorithms lists.
        Algorithm.HMFX_Algo_Cab_IRChampion1x8,
        Algorithm.HMFX_Algo_Cab_IRVoks2x12,
        Algorithm.HMFX_Algo_Cab_IRTR652x12,
        Algorithm.HMFX_Algo_Cab_IRUK25502x12,
        Algorithm.HMFX_Algo_Cab_IRBM594x10,
        Algorithm.HMFX_Algo_Cab_IRTanger4x12,
        Algorithm.HMFX_Algo_Cab_IRUK19604x12,
        Algorithm.HMFX_Algo_Cab_IR65054x12,
        Algorithm.HMFX_Algo_Cab_IRMebo4x12,
        Algorithm.HMFX_Algo_Cab_IRMBass2x10,
        Algorithm.HMFX_Algo_Cab_IRABass8x10,
        Algorithm.HMFX_Algo_Cab_IRJC1202X12 -> UiAlgorithmType.Cab
    }


fun SlotValueTypeEnum.paramName(): Int? =
    when (this) {
        // Several parameters share one label resource; for example, the noise gate, expander and
        // compressor thresholds all resolve to R.string.thresh_param.
        SlotValueTypeEnum.ACID_FX_NOISE_GATE_THRESHOLD -> R.string.thresh_param
        // Returns null, like the compressor release, tremolo color, reverb pre-filter and reverb
        // damp, the only five parameters here with no label.
        SlotValueTypeEnum.ACID_FX_NOISE_GATE_RELEASE -> null
        SlotValueTypeEnum.ACID_FX_EXPANDER_THRESHOLD -> R.string.thresh_param
        SlotValueTypeEnum.ACID_FX_EXPANDER_STRENGTH -> R.string.strength_param
        SlotValueTypeEnum.ACID_FX_COMPRESSOR_THRESHOLD -> R.string.thresh_param
        SlotValueTypeEnum.ACID_FX_COMPRESSOR_RATIO -> R.string.ratio_param
        SlotValueTypeEnum.ACID_FX_COMPRESSOR_ATTACK -> R.string.attack_param
        SlotValueTypeEnum.ACID_FX_COMPRESSOR_OUTPUT_LEVEL -> R.string.output_param
        SlotValueTypeEnum.ACID_FX_COMPRESSOR_RELEASE -> null
        SlotValueTypeEnum.ACID_FX_WAH_MIX -> R.string.mix_param
        // The wah rate is labelled with speed_param, the same label as the modulation speeds and
        // the sweep delay rate.
        SlotValueTypeEnum.ACID_FX_WAH_RATE -> R.string.speed_param
        SlotValueTypeEnum.ACID_FX_WAH_FREQ -> R.string.freq_param
        SlotValueTypeEnum.ACID_FX_WAH_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_FX_WAH_RESO -> R.string.res_param
        SlotValueTypeEnum.ACID_FX_AUTOWAH_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_FX_AUTOWAH_SENSITIVITY -> R.string.sens_param
        SlotValueTypeEnum.ACID_FX_AUTOWAH_FREQ -> R.string.freq_param
        SlotValueTypeEnum.ACID_FX_AUTOWAH_RESO -> R.string.res_param
        SlotValueTypeEnum.ACID_FX_PRECISION_DRIVE_DRIVE -> R.string.drive_param
        SlotValueTypeEnum.ACID_FX_PRECISION_DRIVE_BRIGHTNES -> R.string.bright_param
        SlotValueTypeEnum.ACID_FX_PRECISION_DRIVE_POSTLEVEL -> R.string.level_param
        SlotValueTypeEnum.ACID_AMP_DRIVE -> R.string.drive_param
        SlotValueTypeEnum.ACID_AMP_BASS -> R.string.bass_param
        SlotValueTypeEnum.ACID_AMP_MID -> R.string.mid_param
        SlotValueTypeEnum.ACID_AMP_TREBLE -> R.string.treble_param
        SlotValueTypeEnum.ACID_AMP_CHANVOL -> R.string.volume_param
        // Acoustic and studio bass amps have their own parameter constants, but they share labels
        // through combined branches; for example, both bass controls give R.string.bass_param, the
        // same label as the generic ACID_AMP_BASS.
        SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_NOTCH,
        SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_NOTCH -> R.string.notch_param

        // The trailing comma after the last condition is allowed by Kotlin's grammar for when
        // branches and does not add a condition.
        SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_BASS,
        SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_BASS,
        -> R.string.bass_param

        SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_MID,
        SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_MID -> R.string.mid_param


        SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_TREBLE,

        SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_TREBLE -> R.string.treble_param

        SlotValueTypeEnum.ACID_AMP_ACCOUSTIC_CHANVOL,
        SlotValueTypeEnum.ACID_AMP_STUDIO_BASS_CHANVOL -> R.string.volume_param

        SlotValueTypeEnum.ACID_MOD_MXR_PHASE_90_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_GREEN_PHASER_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_GREEN_PHASER_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_GREEN_PHASER_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_MOD_NOTCH_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_NOTCH_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_NOTCH_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_MOD_NOTCH_LEVEL -> R.string.level_param
        SlotValueTypeEnum.ACID_MOD_MINIVIBE_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_MINIVIBE_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_MINIVIBE_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_MOD_TREMOLO_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_MOD_TREMOLO_SHAPE -> R.string.shape_param
        SlotValueTypeEnum.ACID_MOD_TREMOLO_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_TREMOLO_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_TREMOLO_BIAS -> R.string.bias_param
        SlotValueTypeEnum.ACID_MOD_TREMOLO_COLOR -> null
        SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_OFFSET -> R.string.offset_param
        SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_FEEDBACK -> R.string.fdbk_param
        // The chorus wet level is labelled as a mix, matching how the wah, tremolo and delay mixes
        // are labelled.
        SlotValueTypeEnum.ACID_MOD_SIMPLE_CHORUS_WET -> R.string.mix_param
        SlotValueTypeEnum.ACID_MOD_SHIVER_VIBRATO_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_SHIVER_VIBRATO_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_SPEED -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_OFFSET -> R.string.offset_param
        SlotValueTypeEnum.ACID_MOD_JETTER_FLANGER_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_MOD_GRAND_VIBRATO_SPEEP -> R.string.speed_param
        SlotValueTypeEnum.ACID_MOD_GRAND_VIBRATO_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_MOD_GRAND_VIBRATO_VOLUME -> R.string.volume_param
        SlotValueTypeEnum.ACID_DELAY_PURE_EKO_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_DELAY_PURE_EKO_TIME -> R.string.time_param
        SlotValueTypeEnum.ACID_DELAY_PURE_EKO_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_DELAY_ANALOG_EKO_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_DELAY_ANALOG_EKO_TIME -> R.string.time_param
        SlotValueTypeEnum.ACID_DELAY_ANALOG_EKO_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_DELAY_EKOPRESS900_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_DELAY_EKOPRESS900_TIME -> R.string.time_param
        SlotValueTypeEnum.ACID_DELAY_EKOPRESS900_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_TIME -> R.string.time_param
        SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_FEEDBACK -> R.string.fdbk_param
        SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_RATE -> R.string.speed_param
        SlotValueTypeEnum.ACID_DELAY_SWEEP_EKO_DEPTH -> R.string.depth_param
        SlotValueTypeEnum.ACID_DELAY_SWEETIE_MIX -> R.string.mix_param
        SlotValueTypeEnum.ACID_DELAY_SWEETIE_TIME -> R.string.time_param
        SlotValueTypeEnum.ACID_DELAY_SWEETIE_FEEDBACK -> R.string.fdbk_param
        // Reverb has five parameters, but only pre-delay, decay and amount get labels; the amount
        // also uses mix_param.
        SlotValueTypeEnum.ACID_REVERB_DATTORRO_PRE_DELAY -> R.string.pre_delay_param
        SlotValueTypeEnum.ACID_REVERB_DATTORRO_PRE_FILTER -> null
        SlotValueTypeEnum.ACID_REVERB_DATTORRO_DECAY -> R.string.decay_param
        SlotValueTypeEnum.ACID_REVERB_DATTORRO_DAMP -> null
        SlotValueTypeEnum.ACID_REVERB_DATTORRO_AMOUNT -> R.string.mix_param
    }


@DrawableRes
fun Int.slotShapeValueDrawable(): Int {
    // Values 0 to 4 pick ic_curve to ic_curve5 in order, and any other value, negative or above 4,
    // falls back to ic_curve, the same icon as 0. For example, 2 gives ic_curve3, and 7 or -1 give
    // ic_curve.
    return when (this) {
        0 -> R.drawable.ic_curve
        1 -> R.drawable.ic_curve2
        2 -> R.drawable.ic_curve3
        3 -> R.drawable.ic_curve4
        4 -> R.drawable.ic_curve5
        else -> R.drawable.ic_curve
    }
}


/**
 * Formats a notch parameter value for display; zero is shown as the word Off, and every other
 * value is shown as its decimal digits.
 */
fun Int.notchValueFormat(): String {
    return when (this) {
        // Only exactly 0 becomes "Off"; for example, 0 gives "Off", 12 gives "12", and -3 gives
        // "-3", since negative numbers are not treated specially.
        0 -> {
            "Off"
        }

        else -> {
            "$this"
        }
    }
}
